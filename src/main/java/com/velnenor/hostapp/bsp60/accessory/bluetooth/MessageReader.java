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

    /**
     * Starts reading on a thread of its own; each message and read error goes to the listener.
     */
    public synchronized void start(SessionListener listener)
    {
        if(started)
        {
            return;
        }
        started = true;
        sessionListener = listener;
        handlerThread = new HandlerThread("MessageReader");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.post(new ReadLoop(this));
    }

    /**
     * Ends the read loop after the read in progress; the listener hears nothing more.
     */
    public synchronized void stop()
    {
        stopped = true;
        sessionListener = null;
        if(handlerThread != null)
        {
            handlerThread.quit();
        }
    }

}
