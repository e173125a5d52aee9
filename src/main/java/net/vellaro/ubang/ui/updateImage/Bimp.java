/*
 * All three fields are static, so every screen in the process reads and changes the same draft.
 * The draft stays until some code resets it. tempSelectBitmap holds ImageItem objects whose
 * bitmaps are decoded on demand.
 */
package net.vellaro.ubang.ui.updateImage;

import java.util.ArrayList;

import net.vellaro.ubang.ui.album.ImageItem;

/**
 * Draft of the order being written, shared by the publish, content and gallery screens: the
 * picked photos, a counter of them and the order text.
 */
public class Bimp {
    public static int max = 0;
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
    public static String content = "";
}
