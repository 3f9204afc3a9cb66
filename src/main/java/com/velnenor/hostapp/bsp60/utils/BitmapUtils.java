package com.velnenor.hostapp.bsp60.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Conversions between drawables, encoded image bytes and bitmaps.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Returns the drawable as a bitmap: a BitmapDrawable's own bitmap, otherwise the drawable drawn
     * at its intrinsic size. Null for a null drawable or one without an intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes encoded image bytes (PNG, JPEG, ...); null when they can't be decoded.
     */
    public static Bitmap fromBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Decodes the image in data, or without data the image the uri points at (read through the
     * content resolver). Null when neither gives an image.
     */
    public static Bitmap decodeBitmap(Context context, byte[] data, String uri) {
        if (data != null) {
            return fromBytes(data);
        }
        if (uri == null) {
            return null;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
