/*
 * Receives the payment status; on success the message is the order id.
 */
package com.wf.sdk.callback;

public interface IPayCallBack {
	void onResult(int code, String msg);
}
