/*
 * Turns an update-check response stream into an UpdateInfo. readStream drains the whole stream
 * into bytes. toUpdateInfo then parses the JSON, reads the fields from its nested "data" object
 * and fills in default text when the change log or tip is empty.
 */
package net.vellaro.ubang.update.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.vellaro.ubang.update.pojo.UpdateInfo;

import org.json.JSONObject;

/**
 * json转换工具类
 */
public class JSONHandler {

	/**
	 * Returns null for a null stream. A body without a "data" object makes getJSONObject throw.
	 */
	public static UpdateInfo toUpdateInfo(InputStream inputStream)
			throws Exception {
		if (inputStream == null) {
			return null;
		}
		byte[] data = readStream(inputStream);
		// Decodes with the platform default charset.
		String json = new String(data);
		inputStream.close();
		JSONObject obj = new JSONObject(json);
		obj = obj.getJSONObject("data");
		UpdateInfo info = new UpdateInfo();
		info.setAppurl(obj.optString("appurl"));
		info.setAppname(obj.optString("appname"));
		info.setVerCode(obj.optString("verCode"));
		info.setVerName(obj.optString("verName"));
		String chlog = obj.optString("changeLog", "");
		if (TextUtils.isEmpty(chlog)) {
			info.setChangeLog("是否下载最新版本");
		} else {
			info.setChangeLog(chlog);
		}
		String updateTips = obj.optString("updateTips", "");
		if (TextUtils.isEmpty(updateTips)) {
			info.setUpdateTips("版本更新");
		} else {
			info.setUpdateTips(updateTips);
		}
		return info;
	}

	/**
	 * 从输入流中读取字节流
	 */
	private static byte[] readStream(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		// The caller closes the stream again after this. Closing a ByteArrayOutputStream has no
		// effect, so toByteArray still returns the collected bytes.
		inputStream.close();
		outputStream.close();
		return outputStream.toByteArray();
	}

}
