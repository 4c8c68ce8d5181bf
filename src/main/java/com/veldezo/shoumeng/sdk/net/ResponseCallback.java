/*
 * Receives a request's outcome: the parsed result, or failure code and message.
 */
package com.veldezo.shoumeng.sdk.net;

/** 请求结果回调 */
public interface ResponseCallback<T> {
	void onSuccess(T result);

	void onFailure(int code, String message);
}
