/*
 * Receives the platform server's reply text or an error message.
 */
package com.lanvadex.core;

public interface RequestCallBack {
	void onRequestSuccess(String content);
	void onRequestError(String errorMsg);
	void onRequestTimeout(String errorMsg);
}
