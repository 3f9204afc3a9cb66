/*
 * Runs once on the MessageReader's handler thread. It parses AccessoryMessage objects from the
 * reader's stream and passes each one to the session listener until stop sets the stopped flag. A
 * read failure or the end of the stream is reported as a connection error, followed by a
 * one-second pause. A dead link therefore produces about one error per second until stop is
 * called.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

import java.io.EOFException;
import java.io.IOException;

final class ReadLoop
    implements Runnable
{

    final MessageReader reader;

    ReadLoop(MessageReader messagereader)
    {
        reader = messagereader;
    }

    @Override
    public final void run()
    {
        if(reader.inputStream == null)
        {
            Logger.logError(MessageReader.TAG, "Input stream is null!");
            return;
        }
        do
        {
            // The stopped flag is checked only between reads, so a parse that is blocked on the
            // stream continues until it returns or throws.
            if(reader.stopped)
            {
                return;
            }
            try
            {
                AccessoryMessage message = AccessoryMessage.parseFrom(reader.inputStream);
                if(message != null)
                {
                    if(reader.sessionListener != null)
                    {
                        reader.sessionListener.onMessage(message);
                    }
                }
                else
                {
                    // The end of the stream means the link is gone.
                    throw new EOFException();
                }
            }
            catch(IOException ioexception)
            {
                if(reader.sessionListener != null)
                {
                    reader.sessionListener.onConnectionError();
                }
                try
                {
                    // An interrupt cuts the pause short but does not end the loop.
                    Thread.sleep(1000L);
                }
                catch(InterruptedException interruptedexception) { }
            }
        } while(true);
    }
}
