/*
 * Runs one HTTP request off the UI thread and reports the outcome to a callback on the UI thread.
 * onPreExecute and onPostExecute wrap the request with the RequestContext hooks. doInBackground
 * fills errorCode and errorMessage on failure, and onPostExecute uses errorCode to choose between
 * onFailure and onSuccess. handleResponse turns the body into the result and is the method
 * subclasses override.
 */
package com.veldezo.shoumeng.sdk.net;

import android.content.Context;
import android.os.AsyncTask;

import com.veldezo.shoumeng.sdk.base.request.RequestContext;
import com.veldezo.shoumeng.sdk.game.GameLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求。execute(url) 发 GET，execute(url, body) 把 body 作为 POST 内容发出；
 * 2xx 的回复交给解析器后回调 onSuccess（解析结果可能为 null），其他状态和连接错误回调 onFailure。
 */
public class HttpRequestTask<T> extends AsyncTask<String, Void, Object> {
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	protected final Context context;
	private final RequestContext requestContext;
	private final ResponseParser parser;
	private final ResponseCallback<T> callback;
	/**
	 * 0 means success. A non-2xx status stores that status and an exception stores -1. An
	 * AsyncTask runs only once, so this value is never reset.
	 */
	private int errorCode;
	private String errorMessage;

	public HttpRequestTask(Context context, RequestContext requestContext, ResponseParser parser,
			ResponseCallback<T> callback) {
		this.context = context;
		this.requestContext = requestContext;
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (requestContext != null) {
			requestContext.onRequestStart();
		}
	}

	@Override
	protected Object doInBackground(String... params) {
		HttpURLConnection connection = null;
		try {
			GameLogger.debug("request " + params[0]);
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			// A second, non-null parameter switches the request to POST; otherwise the default
			// method, GET, is used.
			if (params.length > 1 && params[1] != null) {
				byte[] body = params[1].getBytes("UTF-8");
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// A body starting with "{" is sent as JSON and anything else as a form, both in
				// UTF-8.
				connection.setRequestProperty("Content-Type", params[1].startsWith("{")
						? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = connection.getResponseCode();
			// Integer division keeps only the hundreds digit, so 200 and 204 pass while 302 and
			// 404 fail.
			if (status / 100 != 2) {
				errorCode = status;
				// The error body is preferred as the message; when it is empty, the message from
				// the status line is used.
				errorMessage = readText(connection.getErrorStream());
				if (errorMessage.length() == 0) {
					errorMessage = connection.getResponseMessage();
				}
				return null;
			}
			return handleResponse(connection.getInputStream());
		} catch (Exception e) {
			GameLogger.logException(e);
			errorCode = -1;
			errorMessage = e.getMessage();
			return null;
		} finally {
			// Runs on every path, so the connection is released after success and failure alike.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** 把回复内容转成结果，子类可改为其他类型 */
	protected Object handleResponse(InputStream in) throws IOException {
		// The base version needs a parser, so a task built with a null parser must override this
		// method.
		String text = readText(in);
		GameLogger.debug("response " + text);
		return parser.parse(text);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		// The end hook runs before the callback, and runs whether or not a callback exists.
		if (requestContext != null) {
			requestContext.onRequestEnd();
		}
		if (callback == null) {
			return;
		}
		// The choice is made by errorCode, not by the result, so a null result with code 0 still
		// counts as success.
		if (errorCode != 0) {
			callback.onFailure(errorCode, errorMessage);
		} else {
			// The cast is unchecked; the parser or handleResponse must produce a T.
			callback.onSuccess((T) result);
		}
	}

	/**
	 * Reads the whole stream and closes it; a null stream gives "".
	 */
	static String readText(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		// The bytes are collected first and decoded once, so a multi-byte character split across
		// two 4096-byte reads is not broken.
		return out.toString("UTF-8");
	}
}
