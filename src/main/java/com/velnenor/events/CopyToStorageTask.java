package com.velnenor.events;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An asynchronous task that stores a stream to a file.
 */
public final class CopyToStorageTask extends AsyncTask {

    /**
     * Once a copy is attempted, this stream is closed by FileCopier and must not be reused.
     */
    private InputStream stream;
    private String fileName;
    private String directory;
    /**
     * This is unboxed when the task runs, so it must not be null. True writes under the app's
     * external files directory; false uses directory as given.
     */
    private Boolean useExternalStorage;
    private Context context;

    public CopyToStorageTask(Context context, InputStream stream, String directory,
            String fileName, Boolean useExternalStorage) {
        this.context = context;
        this.stream = stream;
        this.directory = directory;
        this.fileName = fileName;
        this.useExternalStorage = useExternalStorage;
    }

    /**
     * IOExceptions, including unmounted storage, end here. The result is always null, so callers
     * cannot tell success from failure.
     */
    private Void copyInBackground() {
        try {
            if (useExternalStorage) {
                copyUsingExternalStorage(stream, directory, fileName);
            }
            else {
                copyUsingSdcard(stream, directory, fileName);
            }
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * Copy stream content to a file using the sdcard.
     *
     * @param stream the {@link InputStream} with the content to be copied.
     * @param directory the directory where the file will be saved.
     * @param fileName the name of the new file.
     * @throws IOException if an error occur while copying the file content.
     */
    private void copyUsingSdcard(InputStream stream, String directory, String fileName)
            throws IOException {

        // Both paths require mounted external storage. Otherwise FileNotFoundException is thrown
        // before anything is copied.
        final String state = Environment.getExternalStorageState();

        final File destination;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // A relative directory resolves against the process working directory.
            destination = new File(directory);
            FileCopier.copyStreamToFile(stream, destination, fileName);
        }
        else {
            throw new FileNotFoundException("External storage is not mounted.");
        }
    }

    /**
     * Copy stream content to a file using the application external storage.
     *
     * @param stream the {@link InputStream} with the content to be copied.
     * @param directory the directory where the file will be saved.
     * @param fileName the name of the new file.
     * @throws IOException if an error occur while copying the file content.
     */
    private void copyUsingExternalStorage(InputStream stream, String directory, String fileName)
            throws IOException {

        final String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // directory is resolved under getExternalFilesDir(null), so it needs no absolute path.
            File destination = new File(context.getExternalFilesDir(null), directory);
            FileCopier.copyStreamToFile(stream, destination, fileName);
        }
        else {
            throw new FileNotFoundException("External storage is not mounted.");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return copyInBackground();
    }
}
