/*
 * Carries out payments. pay checks for a logged-in user, a product and a positive price, then
 * takes or keeps the order id and bills it through ChannelSdk. A successful bill stores the order
 * as pending. Pending orders go to the completion callback when paid, and are replayed in payment
 * order whenever a callback is set, until deliverySuccess removes them.
 */
package com.wf.sdk.plug;

import static com.privolin.game.utils.SDKStatusCode.*;

import android.content.Context;
import android.text.TextUtils;

import com.channel.sdk.ChannelSdk;
import com.wf.sdk.callback.ICompleteOrderCallBack;
import com.wf.sdk.callback.IPayCallBack;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppPay {
	private static AppPay instance;
	private final Map<Integer, PayInfo> pendingOrders = new LinkedHashMap<>();
	private ICompleteOrderCallBack completeOrderCallback;

	public static AppPay getInstance() {
		if (instance == null) {
			instance = new AppPay();
		}
		return instance;
	}

	/** With clientOrder the game's payInfo.orderId is billed, else the sub SDK gives the order id. */
	public void pay(PayInfo payInfo, boolean clientOrder, IPayCallBack callback) {
		if (CnSdkImpl.getInstance().getUserId() == null || payInfo == null
				|| TextUtils.isEmpty(payInfo.productId) || payInfo.price <= 0) {
			callback.onResult(FAIL, "no user, productId or price");
			return;
		}
		if (!clientOrder) {
			// Orders that are not client-made take their id from the sub SDK, which overwrites any
			// id the caller set.
			payInfo.orderId = ChannelSdk.newOrder();
		}
		if (!ChannelSdk.bill(payInfo.orderId, payInfo.price)) {
			callback.onResult(FAIL, "unpaid: " + payInfo.productName);
			return;
		}
		// Keyed by order id, so paying the same id again replaces the earlier entry.
		pendingOrders.put(payInfo.orderId, payInfo);
		callback.onResult(SUCCESS, String.valueOf(payInfo.orderId));
		if (completeOrderCallback != null) {
			completeOrderCallback.onCompleteOrder(payInfo);
		}
	}

	public void setCompleteOrder(ICompleteOrderCallBack callback) {
		completeOrderCallback = callback;
		if (callback != null) {
			// Iterates over a copy so the callback may call deliverySuccess while the orders are
			// being replayed.
			for (PayInfo payInfo : new ArrayList<>(pendingOrders.values())) {
				callback.onCompleteOrder(payInfo);
			}
		}
	}

	public void deliverySuccess(int orderId) {
		pendingOrders.remove(orderId);
	}

	public String getPurchaseSdkInfo(Context context) {
		CnSdkImpl sdk = CnSdkImpl.getInstance();
		return new JSONObject(Map.of("appId", sdk.getSdkAppId(), "subAppId", sdk.getSubSdkAppId(), "channel", sdk.getCurrChannel(),
				"package", context.getPackageName())).toString();
	}
}
