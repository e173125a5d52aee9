/*
 * Holds the folder for order photos and two ways of turning a file into a bitmap. SDPATH is worked
 * out once, when the class is first loaded, from IdoApplication.getContext(), so that context must
 * be ready before anything here is used. saveBitmap writes into that folder. compressImageFromFile
 * reads only the picture's size first and then decodes a smaller copy, while getBitMapByPath
 * decodes at full size.
 */
package net.vellaro.ubang.ui.updateImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.vellaro.ubang.config.IdoApplication;

/**
 * Photo files of the order being published. SDPATH is the folder (ending in "/") where photos
 * are saved as name + ".JPEG" before they are uploaded.
 */
public class ImageFileUtils {

    public static String SDPATH = getImageDir(IdoApplication.getContext());

    /**
     * Longest side a compressed photo keeps, in pixels.
     */
    private static final int MAX_SIDE = 800;

    private static String getImageDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so the app's
        // internal files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/formats/";
    }

    /**
     * Writes the bitmap as SDPATH + picName + ".JPEG", creating the folder when needed.
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(SDPATH, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Quality 90 of 100. A failed write is only printed, and the method returns normally
            // either way.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes the file scaled down by a power of two until its longest side is at most MAX_SIDE.
     */
    public static Bitmap compressImageFromFile(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // For a 3000 by 2000 photo, side is 3000. The loop tries 1 (3000) and 2 (1500) and stops
        // at 4 (750), so the result is about 750 by 500. When the size can't be read, side is not
        // above MAX_SIDE, the size stays 1 and the second decode returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // The same options object is reused, so inJustDecodeBounds must be switched off or the
        // second call would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Decodes the file at full size.
     */
    public static Bitmap getBitMapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
