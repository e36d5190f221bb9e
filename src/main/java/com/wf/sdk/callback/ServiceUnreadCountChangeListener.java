/*
 * Notified only when the service unread count changes to a new value.
 */
package com.wf.sdk.callback;

public interface ServiceUnreadCountChangeListener {
	void onUnreadCountChange(int count);
}
