/*
 * Reads a whole asset file into a UTF-8 string, copying it through a 1 KB buffer.
 */
package com.veldezo.shoumeng.sdk.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

	/** 读取 assets 下的文本文件，不存在时为 "" */
	public static String readText(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			// Any read failure, not only a missing file, returns empty text.
			return "";
		}
	}
}
