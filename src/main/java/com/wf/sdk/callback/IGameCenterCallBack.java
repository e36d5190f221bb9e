/*
 * Told whether the game-center page was opened, with its URL.
 */
package com.wf.sdk.callback;

public interface IGameCenterCallBack {
	void onResult(int code, String msg);
}
