/*
 * Content to share, as text, a link or an image path, plus the target platform.
 */
package com.wf.sdk.model;

public class ShareInfo {
	/** SDKStatusCode.WECHAT or SDKStatusCode.QQ */
	public int platform;
	public String title;
	public String content;
	public String url;
	public String imagePath;
}
