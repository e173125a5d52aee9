/*
 * Only the constructor does work, so a screen creates one before offering the camera or gallery;
 * the folder path comes from CropImageUtils.getCropDir.
 */
package net.vellaro.ubang.utils;

import android.app.Activity;

import java.io.File;

/**
 * Prepares a screen for avatar cropping: the folder CropImageUtils writes the camera photo and
 * the crop to is created here, before the picker can be opened.
 */
public class CropImage {

    public CropImage(Activity activity) {
        File dir = CropImageUtils.getCropDir(activity);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
