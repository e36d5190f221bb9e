/*
 * Order data passed to payment; the SDK fills orderId unless the order is client-made.
 */
package com.wf.sdk.model;

public class PayInfo {
	public String productId;
	public String productName;
	public double price;
	public int orderId;
}
