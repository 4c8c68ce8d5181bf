/*
 * Downloads an image with HttpRequestTask and returns a decoded Bitmap instead of parsed text.
 */
package com.veldezo.shoumeng.sdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;

import java.io.InputStream;

/** 下载图片，回调解码后的 Bitmap（无法解码时为 null） */
public class BitmapRequestTask extends HttpRequestTask<Bitmap> {

	public BitmapRequestTask(Context context, RequestContext requestContext, ResponseCallback<Bitmap> callback) {
		// No parser is needed because handleResponse below replaces the text-parsing version.
		super(context, requestContext, null, callback);
	}

	@Override
	protected Object handleResponse(InputStream in) {
		// Data that cannot be decoded gives null, which still reaches onSuccess.
		return BitmapFactory.decodeStream(in);
	}
}
