/*
 * Receives the exit dialog's answer: OK as SUCCESS, Cancel as Cancel.
 */
package com.wf.sdk.callback;

public interface IExitAppCallBack {
	void onResult(int code, String msg);
}
