/*
 * Receives reward-video events as a status code, with the configured ad unit as the message.
 */
package com.wf.sdk.callback;

public interface IAdvertisementCallback {
	void onResult(int code, String msg);
}
