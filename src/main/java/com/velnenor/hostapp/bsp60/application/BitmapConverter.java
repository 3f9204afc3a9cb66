package com.velnenor.hostapp.bsp60.application;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Helper class to convert {@code Bitmap} objects to other representations.
 *
 **/
public class BitmapConverter {
    private static final Class classTag = BitmapConverter.class;

    /**
     * Converts a {@code Bitmap} to a 4 bit gray scale image representation
     * of 128x100 pixels.
     * 
     * @param src The {@code Bitmap} that is to be converted. It is scaled
     *     if it is not 128x100.
     * @return Returns a {@code byte[]} with the 4 bit gray scale image
     *     representation.
     */
    public static byte[] toWatchImage(Bitmap src) {
        final int height = src.getHeight();
        final int width = src.getWidth();
        Bitmap grayScaleBitmap = null;
        // Other sizes are scaled to 128x100 with filtering. Only the scaled copy is recycled; src
        // is left to the caller.
        if (((width != 128) || height != 100)) {
            final Bitmap filterFalse = Bitmap.createScaledBitmap(src, 128, 100, true);
            grayScaleBitmap = toGrayscale(filterFalse);
            filterFalse.recycle();
        } else {
            grayScaleBitmap = toGrayscale(src);
        }
        // A 128x100 image packs to 12800 / 2 = 6400 bytes.
        final byte[] output = packBits(grayScaleBitmap);
        grayScaleBitmap.recycle();
        return output;
    }

    /**
     * Converts a {@code Bitmap} to a packed {@code byte[]} containing 4 bit pixels.
     * @param grayScaleBitmap the {@code Bitmap} that should contain a gray scale image (but does not need to).
     * @return The packed {@code byte[]}
     */
    public static byte[] packBits(Bitmap grayScaleBitmap) {
        // One int per pixel, read row by row with a stride equal to the width.
        final int[] intArray = new int[(grayScaleBitmap.getWidth() * grayScaleBitmap.getHeight())];
        grayScaleBitmap.getPixels(intArray, 0, grayScaleBitmap.getWidth(), 0, 0,
                grayScaleBitmap.getWidth(), grayScaleBitmap.getHeight());
        // Two pixels per byte, e.g. a 24x24 icon gives 576 / 2 = 288 bytes.
        final byte[] pixelDepth = new byte[(intArray.length >> 1)];
        for(int index = 0; index < intArray.length; index++) {
            final int red = (intArray[index] & 0xFF0000) >> 16;
            final int green = (intArray[index] & 0xFF00) >> 8;
            final int blue = (intArray[index] & 0xFF);
            // A plain RGB average reduced to 4 bits, ignoring alpha: white gives (255*3)/3 >> 4 =
            // 15.
            final int gray = (((red + green + blue) / 3) >> 4);
            // Even pixels fill the high nibble and odd ones the low nibble, e.g. 15 then 3 give
            // 0xF3.
            final boolean even = (index % 2 == 0);
            final byte shifted = (byte) ((byte) gray << (even ? 4 : 0));
            int shiftedArrayIndex = (index >> 1);
            pixelDepth[shiftedArrayIndex] |= shifted;
        }
        return pixelDepth;
    }

    /**
     * Converts a {@code Bitmap} to gray scale.
     *
     * @param src the source {@code Bitmap} that is to be converted. Only Config
     *            <code>ARGB_8888</code> and <code>RGB_565</code> are converted.
     * @return A {@code Bitmap} of type ARGB_8888 containing the gray scale version of {@code src}.
     */
    public static Bitmap toGrayscale(Bitmap src) {
        final Bitmap.Config config = src.getConfig();
        int i = 0;
        final int defaultDensity = 160;
        src.setDensity(defaultDensity); // Scale the source bitmap correctly
        // Get bytes from src bitmap
        final byte[] srcBytes = new byte[src.getAllocationByteCount()];
        ByteBuffer srcBuffer = ByteBuffer.wrap(srcBytes);
        src.copyPixelsToBuffer(srcBuffer);
        // Create a new bitmap that we know the format of
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        dst.setDensity(defaultDensity); // Scale the destination bitmap correctly
        // This branch edits srcBytes in place and then rewinds srcBuffer. copyPixelsToBuffer left
        // its position at the end, and copyPixelsFromBuffer reads from the position.
        if (config == Bitmap.Config.ARGB_8888) {
            // Apply formula and get all bytes in ARGB format
            for (i = 0; i < srcBytes.length; i += 4) {
                // The weights sum to 16384 = 2^14, so white gives (255*16384) >> 14 = 255 and gray
                // never exceeds 255.
                final int red = (srcBytes[i] & 0xff) * 4899; // 4899 ~= 0.299 * 2^14
                final int green = (srcBytes[i + 1] & 0xff) * 9617; // 9617 ~= 0.587 * 2^14
                final int blue = (srcBytes[i + 2] & 0xff) * 1868; // 1868 ~= 0.114 * 2^14
                final byte grayScale = (byte) ((red + green + blue) >> 14);
                srcBytes[i] = grayScale;
                srcBytes[i + 1] = grayScale;
                srcBytes[i + 2] = grayScale;
                srcBytes[i + 3] = (byte) 0xff;
            }
            ((Buffer) srcBuffer).position(0);
        } else if (config == Bitmap.Config.RGB_565) {
            final byte[] dstBytes = new byte[dst.getAllocationByteCount()];
            // RGB_565 holds 2 source bytes per pixel against 4 in the output. The new buffer
            // starts at position 0, so no rewind is needed.
            srcBuffer = ByteBuffer.wrap(dstBytes);
            for (i = 0; i < dstBytes.length; i += 4) {
                // Get (and mask) unsigned bytes from src
                // Needs to be masked since Java doesn't have unsigned data type
                final int srcIndex = i >> 1;
                // srcIndex is i/2, so output bytes 8..11 read source bytes 4 and 5. byte2 holds
                // red and the high green bits.
                final int byte1 = srcBytes[srcIndex] & 0xff;
                final int byte2 = srcBytes[srcIndex + 1] & 0xff;
                // Extract the green bits of byte2 and the blue bits of byte1
                final int greenHigh = byte2 << 5 & 0xe0;
                final int blueBits = byte1 << 3 & 0xf8;
                // Scale up to 8 bits by repeating the top bits
                final int red = byte2 & 0xf8 | byte2 >>> 5;
                final int green = greenHigh >>> 6 | ((byte1 & 0xe0) >>> 3 | greenHigh);
                final int blue = blueBits | blueBits >>> 5;
                // Apply formula and get all bytes in ARGB format
                final byte grayScale = (byte) ((red * 4899 // 4899 ~= 0.299 * 2^14
                        + green * 9617 // 9617 ~= 0.587 * 2^14
                        + blue * 1868) >> 14); // 1868 ~= 0.114 * 2^14
                dstBytes[i] = grayScale;
                dstBytes[i + 1] = grayScale;
                dstBytes[i + 2] = grayScale;
                dstBytes[i + 3] = (byte) 0xff;
            }
        }
        // For ARGB_8888 this reads the edited srcBytes, for RGB_565 the new dstBytes.
        dst.copyPixelsFromBuffer(srcBuffer);
        return dst; // Return gray scale bitmap
    }
}
