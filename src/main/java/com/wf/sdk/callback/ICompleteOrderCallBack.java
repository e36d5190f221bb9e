/*
 * Receives each paid order that is still waiting for delivery confirmation.
 */
package com.wf.sdk.callback;

import com.wf.sdk.model.PayInfo;

public interface ICompleteOrderCallBack {
	void onCompleteOrder(PayInfo payInfo);
}
