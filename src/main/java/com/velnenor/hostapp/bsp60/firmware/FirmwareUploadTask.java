/*
 * Streams one slot of a firmware image to the accessory on an AsyncTask background thread.
 * doInBackground hands the first FirmwareImageReader to uploadFirmware, which opens the stream,
 * skips to the slot's offset, wraps each chunk in a message and blocks until the accessory
 * confirms each send. After every chunk the owning FirmwareUploader receives the new progress;
 * after the last chunk it moves to UPLOADED and the accessory is sent the slot size, while any
 * exception moves it to FAILED. onPostExecute clears the uploader's reference so isTaskRunning
 * turns false.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.os.AsyncTask;

import com.dorrotra.runtime.MissingFieldsException;
import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.BlockingCallback;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.charging.CodeResponse;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Uploads firmware chunks to the accessory asynchronously on behalf
 * of a {@link FirmwareUploader}.
 *
 */
final class FirmwareUploadTask extends AsyncTask<FirmwareImageReader, Integer, Void> {

    final FirmwareUploader updater;
    /**
     * Checked between waits and after each chunk; setting it stops the upload at the next check.
     */
    public volatile boolean cancelled = false;
    private final Accessory accessory;

    /**
     * Creates a new fota upload task.
     * @param updater The {@link FirmwareUploader} which starts and that owns this task.
     * @param accessory The {@link Accessory} firmware should be uploaded to.
     */
    public FirmwareUploadTask(FirmwareUploader updater, Accessory accessory) {
        this.updater = updater;
        this.accessory = accessory;
    }

    private void sendChunkAndWait(AccessoryMessage msg)
            throws IOException, InterruptedException {
        BlockingCallback c = new BlockingCallback();
        accessory.sendWithCallback(msg, c);
        // Waits in 5-second slices so the cancelled flag is rechecked while the accessory has not
        // answered; with no answer and no cancellation it keeps waiting.
        while (!cancelled) {
            if (c.latch.await(5, TimeUnit.SECONDS)) {
                if (UpdateResult.SUCCEEDED == c.result) {
                    return;
                }
                else {
                    // A non-success result and a cancellation both end in the IOException below,
                    // which uploadFirmware turns into FAILED.
                    break;
                }
            }
        }
        throw new IOException("Failed sending fota chunk.");
    }

    private Void uploadFirmware(FirmwareImageReader... params) {
        if (params.length == 0) {
            Logger.logError(FirmwareUploader.LOG_TAG, "Failed starting background uploaded. " +
                    "Invalid firmware specified.");
        } else {
            FirmwareImageReader embedded = params[0];
            try {
                // Open FOTA image
                embedded.openStream();

                int chunkIndex = 0;

                // These checks use the reader's own fields, so a reader with no open stream, an
                // already created chunk iterator or no chosen slot fails before anything is sent.
                if (embedded.stream == null) {
                    throw new IllegalStateException("Firmware not opened for reading.");
                }
                if (embedded.chunkIterator != null) {
                    throw new IllegalStateException(
                            "Multiple calls to getChunkIterator after open() not supported.");
                }
                if (embedded.slot == FirmwareSlot.NONE) {
                    throw new IllegalStateException(
                            "A firmware slot must be selected before data can be read.");
                }
                FirmwareSlotInfo currentSlot = embedded.getSlotInfo(embedded.slot);
                long offset = currentSlot.offset;
                // Position the stream at the start of the selected slot.
                if (embedded.stream.skip(offset) != offset) {
                    throw new IllegalStateException("getChunkIterator must be called with input "
                            + "stream positioned at the beginning of the stream");
                }
                embedded.chunkIterator = new FirmwareChunkIterator(embedded, currentSlot);
                FirmwareChunkIterator chunks = embedded.chunkIterator;

                while (chunks.hasNext()) {
                    final FirmwareChunk chunk = chunks.next();

                    //Creates a message containing a firmware chunk.
                    CodeResponse chunkMessage = CodeResponse
                            .newBuilder()
                            .setCode(chunkIndex)
                            .setPayload(com.a.b.d.a(chunk.getData()))
                            .buildPartial();

                    // Rejects the message if it lacks required fields.
                    byte initializedState = chunkMessage.memoizedIsInitialized;
                    boolean initialized;
                    // A cached state of -1 is treated as initialized and cached as 1; only a
                    // cached 0 raises MissingFieldsException.
                    if (initializedState != -1) {
                        initialized = initializedState == 1;
                    } else {
                        chunkMessage.memoizedIsInitialized = 1;
                        initialized = true;
                    }
                    if (!initialized) {
                        throw new MissingFieldsException();
                    }

                    AccessoryMessage sendMsg = AccessoryMessage.newBuilder()
                            .setHistory(chunkMessage)
                            .build();
                    sendChunkAndWait(sendMsg);

                    // Re-posting the unchanged state publishes the new progress to the uploader's
                    // listeners.
                    updater.progress = chunk.getProgress();
                    updater.setState(updater.state);


                    chunkIndex++;

                    // Returning here skips UPLOADED and the final offset, but the finally block
                    // still closes the stream.
                    if (cancelled) {
                        return null;
                    }
                }


                updater.setState(UploadState.UPLOADED);
                // After the last chunk the accessory is told the slot size as the final offset.
                updater.sendOffset(embedded.getSlotInfo(embedded.slot).size);

            } catch (Exception ex) {
                // An InterruptedException from cancel(true), a failed send and an invalid image
                // all land here and fail the upload.
                Logger.logErrorFormattedThrowable(FirmwareUploader.LOG_TAG,
                        ex,
                        "Sending firmware upload failed");

                updater.setState(UploadState.FAILED);
            } finally {
                try {
                    embedded.closeStream();
                } catch (IOException ioe) {
                    Logger.logErrorFormattedThrowable(FirmwareUploader.LOG_TAG,
                            ioe,
                            "Failed to close embedded firmware file, ignoring...");
                }
            }
        }

        return null;
    }

    @Override
    protected final Void doInBackground(FirmwareImageReader[] params) {
        return uploadFirmware(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Clearing the reference lets the next display message start a new task.
        updater.uploadTask = null;
    }
}
