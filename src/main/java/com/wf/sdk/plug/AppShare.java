/*
 * Shares text, a link or an image through ACTION_SEND, aimed at the installed app for the chosen
 * platform or else at a chooser. An image share without storage permission is parked in the
 * pending fields while permission is requested. onRequestPermissionsResult then retries or fails
 * it, and release clears it.
 */
package com.wf.sdk.plug;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.privolin.game.utils.SDKStatusCode.*;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.wf.sdk.model.ShareInfo;

import java.io.File;

public class AppShare {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

	public interface ShareCallback {
		void onResult(int code, String msg);
	}

	private static AppShare instance;
	private Activity pendingActivity;
	private ShareInfo pendingInfo;
	private ShareCallback pendingCallback;

	public static AppShare getInstance() {
		if (instance == null) {
			instance = new AppShare();
		}
		return instance;
	}

	public void share(Activity activity, ShareInfo info, ShareCallback callback) {
		// && binds tighter than ||, so this fails a null info, or one whose content, url and
		// imagePath are all empty.
		if (info == null || TextUtils.isEmpty(info.content) && TextUtils.isEmpty(info.url) && TextUtils.isEmpty(info.imagePath)) {
			callback.onResult(FAIL, "nothing to share");
			return;
		}
		boolean image = !TextUtils.isEmpty(info.imagePath);
		if (image && activity.checkSelfPermission(STORAGE) != PERMISSION_GRANTED) {
			pendingActivity = activity;
			pendingInfo = info;
			pendingCallback = callback;
			// No callback is made yet; onRequestPermissionsResult answers once the user responds.
			activity.requestPermissions(new String[]{STORAGE}, SHARE_REQUEST_CODE);
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, info.title);
		if (image) {
			send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(info.imagePath)));
		} else {
			send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(info.url) ? info.content
					: TextUtils.isEmpty(info.content) ? info.url : info.content + " " + info.url);
		}
		String app = info.platform == QQ ? QQ_PACKAGE : "com.tencent.mm";
		// A platform equal to QQ targets QQ_PACKAGE and any other platform targets the second
		// package. If that app is not installed, a chooser titled with info.title is used instead.
		// SUCCESS only means the intent was started.
		activity.startActivity(isInstalled(activity, app) ? send.setPackage(app) : Intent.createChooser(send, info.title));
		callback.onResult(SUCCESS, "shared");
	}

	public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		if (requestCode == SHARE_REQUEST_CODE && pendingInfo != null) {
			// Saved first because release below clears the pending fields.
			ShareCallback callback = pendingCallback;
			if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
				share(pendingActivity, pendingInfo, callback);
			} else {
				callback.onResult(FAIL, "storage permission denied");
			}
			release();
		}
	}

	public int supportShare(Context context) {
		// Returns 1 when at least one activity can receive a plain-text send.
		return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0).isEmpty() ? 0 : 1;
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void release() {
		pendingActivity = null;
		pendingInfo = null;
		pendingCallback = null;
	}
}
