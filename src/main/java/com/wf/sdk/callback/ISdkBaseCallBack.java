/*
 * Receives the init status code and a short message.
 */
package com.wf.sdk.callback;

public interface ISdkBaseCallBack {
	void onResult(int code, String msg);
}
