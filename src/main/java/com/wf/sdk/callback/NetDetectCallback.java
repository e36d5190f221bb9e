/*
 * Gets one result per probed URL on a background thread: the HTTP code or FAIL, and the elapsed
 * milliseconds.
 */
package com.wf.sdk.callback;

import java.net.URL;

public interface NetDetectCallback {
	void onResult(URL url, int responseCode, long costMillis);
}
