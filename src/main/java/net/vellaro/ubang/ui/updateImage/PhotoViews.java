/*
 * Adds no behaviour to ImageView; the two constructors let it be made in code or inflated from a
 * layout, which uses the attrs form.
 */
package net.vellaro.ubang.ui.updateImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of one gallery page (adapter_item_gallery); BitmapUtils loads the picture into it.
 */
public class PhotoViews extends ImageView {

    public PhotoViews(Context context) {
        super(context);
    }

    public PhotoViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
