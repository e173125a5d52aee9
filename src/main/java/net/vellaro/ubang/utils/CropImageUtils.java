/*
 * The calls must come in order. takeFromCamera or takeFromGallery starts the pick, and the
 * caller's onActivityResult passes the answer to cropPicture. The crop's answer then arrives under
 * REQUEST_CROP and is read from cropImageUri, with getPath turning a Uri into a file path. The
 * Uris are static so they survive between those calls, which means only one pick can be under way
 * at a time.
 */
package net.vellaro.ubang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Avatar picking: a photo from the camera or the gallery, then a square crop. The picture comes
 * back to the caller's request code and the crop to REQUEST_CROP, written to cropImageUri. Both
 * files go to the avatar folder, which CropImage creates.
 */
public class CropImageUtils {
    /**
     * The caller's own request codes should differ from 2, or a crop answer can't be told from a
     * pick answer.
     */
    public static final int REQUEST_CROP = 2;

    /**
     * Name of the camera photo in the avatar folder.
     */
    public static String fileName = "avatar_camera.jpg";
    private static final String CROP_FILE_NAME = "avatar_crop.jpg";
    /**
     * Used for both output sides with a 1:1 aspect, so the crop comes back as a 300 by 300 JPEG.
     */
    private static final int CROP_SIZE = 300;

    /**
     * Where the last crop was asked to be written; null until a crop is started.
     */
    public static Uri cropImageUri;
    /**
     * Where the camera writes its photo; null after a gallery pick.
     */
    private static Uri cameraImageUri;

    static File getCropDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "avatar");
    }

    public static void takeFromCamera(Activity activity, int requestCode, String fileName) {
        // Remembered so cropPicture can find the photo, since a camera given EXTRA_OUTPUT writes
        // there and may return no data in its answer.
        cameraImageUri = Uri.fromFile(new File(getCropDir(activity), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void takeFromGallery(Activity activity, int requestCode) {
        // Cleared so an older camera photo is not cropped when the gallery answer carries no Uri.
        cameraImageUri = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops the picture just taken: the gallery answer's Uri, or the camera photo when the answer
     * carries none.
     */
    public static void cropPicture(Intent data, Activity activity) {
        Uri source = (data != null && data.getData() != null) ? data.getData() : cameraImageUri;
        // Always the same file, so each crop replaces the one before.
        cropImageUri = Uri.fromFile(new File(getCropDir(activity), CROP_FILE_NAME));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // return-data false asks the cropper to write to EXTRA_OUTPUT instead of putting a bitmap
        // in the answer intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The file path of a file Uri, or of a media content Uri looked up in MediaStore.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path. Other Uris are asked for the DATA column, and when
        // the query gives no row the Uri's own path is returned as it stands.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
