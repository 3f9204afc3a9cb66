package com.velnenor.logging;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * The log task to be run in background to write log to file system.
 */
final class FileLogTask implements Runnable {

    /**
     * Log level.
     */
    final String level;

    /**
     * Log message.
     */
    final String message;

    /**
     * Constructor.
     *
     * @param level
     *            log level
     * @param message
     *            log message string
     */
    FileLogTask(String level, String message) {
        this.level = level;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            // Opens in append mode with UTF-8 on every entry and closes after the one write.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Logger.logFile, true),
                    "UTF-8"));
            // The shared Date is reset here. This code runs only on the logger's single executor
            // thread.
            Logger.entryDate.setTime(System.currentTimeMillis());
            // %n ends the entry with the platform line separator.
            try {
                writer.write(String.format("%s: (%s) %s%n", Logger.dateFormat.format(Logger.entryDate), level, message));
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (FileNotFoundException e) {
            Log.e(Logger.tag, "Unable to find log file", e);
        } catch (IOException e) {
            Log.e(Logger.tag, "Error while writing to log file", e);
        }
    }
}
