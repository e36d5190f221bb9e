/*
 * Receives the bind-phone outcome, SUCCESS or Cancel, with a fixed message.
 */
package com.wf.sdk.callback;

public interface IBindPhoneCallBack {
	void onResult(int code, String msg);
}
