package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.events.Listener;

/**
 * Interface for listening on {@link FirmwareUploader} callback events.
 */
public interface UploadStateCallback extends Listener {

}
