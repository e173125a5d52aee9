package net.vellaro.ubang.ui.updateImage;

import android.annotation.TargetApi;
import android.view.View;

/** Wrapper class for the 4.1 APIs. To ensure class loading, this class should only be referenced
 * or used from {@link android.os.Build.VERSION#SDK_INT API 16} or higher. */
@TargetApi(16)
public class SDK16 {
	/** @see android.view.View#postOnAnimation(Runnable) */
	public static void postOnAnimation(View view, Runnable r) {
		// API 16 method; the class is only loaded on devices that provide it.
		view.postOnAnimation(r);
	}
}
