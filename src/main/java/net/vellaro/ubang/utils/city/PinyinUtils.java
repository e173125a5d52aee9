/*
 * Turns a pinyin string into an index label: its first character upper-cased when that character
 * is a Latin letter, "热门" when it is '1', and "定位" for '0', any other character, or null or empty
 * input.
 */
package net.vellaro.ubang.utils.city;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
	public  static String getFirstLetter(String pinyin) {
		String firstLetter;
		if (TextUtils.isEmpty(pinyin)) {
			firstLetter = "定位";
		} else {
			firstLetter = pinyin.substring(0, 1);
			// Only the first character is tested, so "beijing" gives "B", while "0abc" and "#x"
			// both give "定位".
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(firstLetter).matches()) {
				firstLetter = firstLetter.toUpperCase();
			} else if ("0".equals(firstLetter)) {
				firstLetter = "定位";
			} else if ("1".equals(firstLetter)) {
				firstLetter = "热门";
			} else {
				firstLetter = "定位";
			}
		}
		return firstLetter;
	}

}
