/*
 * Loads an image packed on the classpath under the SDK's resource directory, decodes it and wraps
 * it as a drawable bound to the system resources.
 */
package com.veldezo.shoumeng.sdk.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/** 读取 jar 包内自带的图片 */
public class DrawableLoader {
	private static final String RESOURCE_DIR = "/com/veldezo/shoumeng/sdk/resource/";

	/** 图片不存在或无法解码时返回 null */
	public static BitmapDrawable getBitmapDrawable(String name) {
		InputStream in = DrawableLoader.class.getResourceAsStream(RESOURCE_DIR + name);
		if (in == null) {
			return null;
		}
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
