package com.velnenor.hostapp.bsp60.firmware;

import java.io.IOException;

public interface FirmwareChunk {
    /**
     * Percentage from 0 to 100 of the firmware read so far.
     */
    int getProgress();

    /**
     * Method which returns currently read data from firmware. Full array or last chunk.
     * @return Returns full array except if last chunk (last chunk is read).
     * @throws IOException Throws exception if it was an IOException related to read.
     */
    byte[] getData() throws IOException;
}
