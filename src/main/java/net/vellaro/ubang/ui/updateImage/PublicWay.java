/*
 * Static state shared across screens: activities that can be finished together, plus a count
 * defaulting to 3.
 */
package net.vellaro.ubang.ui.updateImage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 照片数量
	 */
	public static int num=3;
	
}
