/*
 * Reacts to screen slot events. An icon event turns the screen's cached icon into a watch image
 * with a "RAW " prefix and queues it through the screen manager under the screen's packed app id.
 * Preview and start events store the PNG-encoded image in the extension data provider row with
 * that app_id. Those two branches pass skip as true, so for them only the stored image changes and
 * nothing is queued.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.ContentProviderOperation;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velnenor.hostapp.bsp60.application.BitmapConverter;
import com.velnenor.hostapp.bsp60.extension.storage.ExtensionDataProvider;
import com.velnenor.hostapp.bsp60.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;

/**
 * Sends screen images and stores preview and start images when screen events occur.
 */
final class ExtensionImageHandler implements ScreenObserver {
    final ScreenManager screenManager;

    ExtensionImageHandler(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    /**
     * Converts an image to a byte array prefixed with "RAW " and sends it.
     *
     * @param screen    The screen containing the image.
     * @param image     The image to send.
     * @param skip      If {@code true}, nothing is sent.
     */
    private void sendImage(final AppScreen screen, final Drawable image, boolean skip) {
        // With skip true the method returns without converting the drawable.
        if (!skip) {
            Bitmap icon = BitmapUtils.toBitmap(image);
            // A drawable that cannot become a bitmap is dropped, and nothing is queued for it.
            if (icon != null) {
                byte[] bitmapData = BitmapConverter.toWatchImage(icon);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The four ASCII bytes R, A, W and space come before the converted image, so a
                // 100-byte watch image yields a 104-byte payload.
                out.write('R');
                out.write('A');
                out.write('W');
                out.write(' ');
                out.write(bitmapData, 0, bitmapData.length);
                final byte[] data = out.toByteArray();
                // The payload is keyed by the same packed app id that the provider updates below
                // use in their app_id selection.
                ScreenManager.queuePayload(screenManager, screen.appId.toPackedInt(), data);
            }
        }
    }

    @Override
    public final void onEvent(final Object event) {
        ScreenSlot screenSlot = (ScreenSlot) event;
        final AppScreen screen = screenSlot.screen;
        int slot = screenSlot.slot;
        if (slot == ScreenEventType.EVENT_TYPE_PREVIEW) {
            sendImage(screen, screen.getIcon(), true);
            // This is an update, limited by the selection below to rows whose app_id equals the
            // screen's packed app id.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ExtensionDataProvider.CONTENT_URI);
            builder.withValue("preview_image", AppScreen.encodePng(screen.previewImage));
            builder.withSelection("app_id=?", new String[]{String.valueOf(screen.appId.toPackedInt())});
            ScreenManager.applyOperation(screenManager, builder.build());
        } else if (slot == ScreenEventType.EVENT_TYPE_START) {
            sendImage(screen, screen.getIcon(), true);
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ExtensionDataProvider.CONTENT_URI);
            builder.withValue("start_image", AppScreen.encodePng(screen.startImage));
            builder.withSelection("app_id=?", new String[]{String.valueOf(screen.appId.toPackedInt())});
            ScreenManager.applyOperation(screenManager, builder.build());
        } else if (slot == ScreenEventType.EVENT_TYPE_ICON) {
            // Only the icon branch passes skip as false; it sends the cached icon rather than
            // calling getIcon.
            sendImage(screen, screen.cachedIcon, false);
        }
    }
}
