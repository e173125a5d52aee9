/*
 * Builds SpannableStrings whose whole text is set to one absolute size, converted from dp to
 * pixels for the given context: 20 for an order number, 11 for the fixed " 笔" suffix and 14 for an
 * order type. Callers can join the results so each part keeps its own size.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.litesuits.common.utils.DisplayUtil;

/**
 * 工具类
 */

public class ViewUtils {
	public static SpannableString getOrderNumSpan(Context context, String num) {
		SpannableString orderNumSp = new SpannableString(num);
		// SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either end does not take this
		// size.
		orderNumSp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(context, 20)), 0, orderNumSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return orderNumSp;
	}

	public static SpannableString getNumSpan(Context context) {
		SpannableString numSp = new SpannableString(" 笔");
		numSp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(context, 11)), 0, numSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return numSp;
	}

	public static SpannableString getOrderTypeSpan(Context context, String orderType) {
		SpannableString typeSp = new SpannableString(orderType);
		typeSp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(context, 14)), 0, typeSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return typeSp;
	}

}
