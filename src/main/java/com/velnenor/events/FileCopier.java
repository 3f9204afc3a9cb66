package com.velnenor.events;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a stream into a file.
 */
public final class FileCopier {

    /**
     * Creates destination if it is missing and overwrites any existing file with that name. The
     * input stream is closed when done or on failure. A failed copy can leave a partial file.
     */
    public static File copyStreamToFile(InputStream stream, File destination,
            String destinationFile) throws IOException {
        if (!destination.exists() && !destination.mkdirs()) {
            throw new IOException("Could not create new directory: " + destination.getAbsolutePath());
        }

        File savedFile = new File(destination, destinationFile);
        FileOutputStream fileWriter = null;
        try {
            fileWriter = new FileOutputStream(savedFile);
            int bytesRead;
            byte[] buffer = new byte[1024];
            while ((bytesRead = stream.read(buffer)) != -1) {
                fileWriter.write(buffer, 0, bytesRead);
            }
        }
        finally {
            if (fileWriter != null) {
                fileWriter.close();
            }
            stream.close();
        }
        return savedFile;
    }

}
