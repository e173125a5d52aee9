/*
 * Reads every picture row from the external MediaStore and groups the rows into ImageBucket
 * objects keyed by bucket id, keeping the result in one shared instance. Callers take the instance
 * from getHelper and call init with a context so the ContentResolver is set. They then call
 * getImagesBucketList. The first call, or any call with refresh true, queries MediaStore again;
 * other calls reuse the map.
 */
package net.vellaro.ubang.ui.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the device's pictures from MediaStore grouped by folder. The list is built once and
 * reused until a refresh is asked for.
 */
public class AlbumHelper {
    private static AlbumHelper instance;

    private ContentResolver cr;
    /**
     * Keyed by bucket id. LinkedHashMap keeps folders in the order their first row arrives, so
     * with the newest-first query the folder holding the most recently modified picture comes
     * first.
     */
    private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
    /**
     * Set after every build, even when the query returned null, so an empty list is then reused
     * until a refresh is asked for.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    /**
     * Needs init to have run, since cr is used directly. For rows in folders A, B, A the map ends
     * as A with two items and B with one. Each folder's name comes from the first row seen for it.
     */
    private void buildImagesBucketList() {
        bucketList.clear();
        String[] columns = new String[]{MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A missing media provider answers null instead of an empty cursor.
        if (cur != null) {
            int bucketIdColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cur.moveToNext()) {
                String bucketId = cur.getString(bucketIdColumn);
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cur.getString(bucketNameColumn);
                    bucketList.put(bucketId, bucket);
                }
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(cur.getString(dataColumn));
                bucket.imageList.add(imageItem);
            }
            cur.close();
        }
        hasBuildImagesBucketList = true;
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A new list on each call, so callers may reorder or remove entries; the ImageBucket
        // objects inside are still the cached ones.
        return new ArrayList<ImageBucket>(bucketList.values());
    }
}
