/*
 * Holds a folder's name and its picture items in the order AlbumHelper adds them, newest first.
 */
package net.vellaro.ubang.ui.album;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the device's pictures, as AlbumHelper groups them.
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
