/*
 * AlbumHelper sets only the path, so nothing is decoded while folders are listed; the decoding
 * cost comes when a screen first asks for the bitmap.
 */
package net.vellaro.ubang.ui.album;

import android.graphics.Bitmap;

import net.vellaro.ubang.ui.updateImage.ImageFileUtils;

/**
 * A picked photo, known by its file path. The bitmap is decoded, scaled down, on first use and
 * kept.
 */
public class ImageItem {
    public String imagePath;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        // When decoding gives null the field stays null, so every later call tries to decode
        // again.
        if (bitmap == null) {
            bitmap = ImageFileUtils.compressImageFromFile(imagePath);
        }
        return bitmap;
    }
}
