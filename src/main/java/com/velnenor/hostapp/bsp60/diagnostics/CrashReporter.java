/*
 * Reports accessory diagnostics to the Android drop box as plain-text "key: value" lines.
 * sendStatus builds a status entry and adds it unless sw is exactly "private". sendCrash names the
 * dump with a timestamp. For "private" it queues a copy of any non-empty dump into the app's
 * RAMDumps folder and adds no entry. Otherwise it writes the dump to external storage only when
 * its first four bytes match a fixed value, and then always adds a crash entry saying whether that
 * file was saved.
 */
package com.velnenor.hostapp.bsp60.diagnostics;

import android.content.Context;
import android.os.DropBoxManager;
import android.os.Environment;

import com.velnenor.events.CopyToStorageTask;
import com.velnenor.events.FileCopier;
import com.velnenor.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReporter {

    private static final Class TAG = CrashReporter.class;

    public CrashReporter() {

    }

    public static void sendStatus(Context context, long uptime,
            String sw, String hostappSw, String bluetoothAddress) {

        StringBuilder sb = new StringBuilder();
        sb.append("accname: ").append("BSP60").append("\n");
        sb.append("type: status\n");
        sb.append("sw: ").append(sw).append("\n");
        sb.append("sw_hostapp: ").append(hostappSw).append("\n");
        sb.append("uptime: ").append(uptime).append("\n");
        sb.append("mac: ").append(bluetoothAddress).append("\n");

        // Only report if not a private build
        if (!sw.equals("private")) {
            addDropBoxEntry(context, sb.toString());
        }

    }

    /**
     * Adds an event to the drop box
     *
     * @param context the Context for the method
     * @param text the contents of the entry
     */
    private static void addDropBoxEntry(Context context, String text) {
        DropBoxManager dropbox = (DropBoxManager)
                context.getSystemService(Context.DROPBOX_SERVICE);
        // Every entry uses the same tag, so status and crash reports are told apart only by their
        // type line.
        dropbox.addText("somc_acc_entry", text);
    }

    public static void sendCrash(Context context, String sw, String hostappSw,
            String bluetoothAddress, byte[] dump) {

        StringBuilder dumpFileName = new StringBuilder();
        // The pattern gives 15 characters, an 8-digit date, a dash and a 6-digit time in the
        // default time zone, so two crashes in the same second get equal file names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        dumpFileName.append("ACC-BSP60-RD-")
                .append(timeStamp)
                .append(".bin");

        boolean dumpSaved = false;
        // Save the dump if it's a private build
        if (sw.equals("private")) {
            // Store into local storage if its a private build and if dump is not empty
            if (dump.length > 0) {
                ByteArrayInputStream input = new ByteArrayInputStream(dump);
                new CopyToStorageTask(context,
                        input, "RAMDumps",
                        dumpFileName.toString(), true).execute();
                new StringBuilder("Private build: Ram dump saved to local storage: \n")
                        .append(context.getExternalFilesDir(null))
                        .append("/RAMDumps/");
            }
        } else {
            // Save the dump to the SD card only if it starts with the magic value
            if (dump.length >= 4) {
                ByteBuffer intBuf = ByteBuffer.wrap(dump);
                intBuf.order(ByteOrder.LITTLE_ENDIAN);
                // Reads the first four bytes as a little-endian int. A dump shorter than that has
                // no header and is not saved.
                int longInt = intBuf.getInt();

                // getInt returns a signed int, so the mask yields its unsigned value: bytes FF FF
                // FF FF read as -1 and become 4294967295. Without the mask, any header with the
                // top bit set would sign-extend and never equal the positive long constant.
                long val = (0xFFFFFFFFl & longInt);

                boolean saveToStorage = (val == 0xDEADBEEFl);

                if (saveToStorage) {
                    String userDumpPath = Environment.getExternalStorageDirectory() + "/BugReports/";

                    ByteArrayInputStream input = new ByteArrayInputStream(dump);

                    try {
                        String fileName = dumpFileName.toString();
                        String state = Environment.getExternalStorageState();
                        // An unmounted state is turned into a FileNotFoundException, so it takes
                        // the same catch path as a failed copy. That leaves dumpSaved false and
                        // the entry reading NOT_SAVED.
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            File directory = new File(userDumpPath);
                            FileCopier.copyStreamToFile(input, directory, fileName);
                            dumpSaved = true;
                        } else {
                            throw new FileNotFoundException("External storage is not mounted.");
                        }
                    } catch (IOException e) {
                        Logger.logError(TAG, "Error writing to SD card");
                    }
                }
            }

            StringBuilder sb = new StringBuilder();
            sb.append("accname: ").append("BSP60").append("\n");
            sb.append("type: crash\n");
            sb.append("sw: ").append(sw).append("\n");
            sb.append("sw_hostapp: ").append(hostappSw).append("\n");
            sb.append("mac: ").append(bluetoothAddress).append("\n");
            sb.append("dumpfile: ");
            if (dumpSaved) {
                sb.append(dumpFileName);
            } else {
                sb.append("NOT_SAVED");
            }
            sb.append("\n");
            addDropBoxEntry(context, sb.toString());
        }
    }
}
