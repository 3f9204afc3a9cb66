package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.InputStream;

public class MessageReader
{

    static final Class TAG = MessageReader.class;
    Handler handler;
    HandlerThread handlerThread;
    InputStream inputStream;
    SessionListener sessionListener;
    boolean stopped;
    /**
     * Both flags start false. Fields are package-visible so ReadLoop reads them directly.
     */
    boolean started;

    public MessageReader(InputStream inputstream)
    {
        stopped = false;
        started = false;
        inputStream = inputstream;
    }

}
