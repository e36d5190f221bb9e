/*
 * Receives the login status; on success the message is the user id.
 */
package com.wf.sdk.callback;

public interface ILoginCallBack {
	void onResult(int code, String msg);
}
