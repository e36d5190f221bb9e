/*
 * Holds the SDK's session in one singleton. Configuration comes from the app manifest's meta-data,
 * which onAppCreate reads into settings. Every feature either checks that bundle, forwards to
 * ChannelSdk, or delegates to the AppPay and AppShare singletons. The callers must keep the order
 * application create, prepareInit, then login; before each step, later features report FAIL or do
 * nothing. release, which onDestroy also runs, drops the activity, the callbacks and the init flag
 * but keeps the logged-in user.
 */
package com.wf.sdk.internal;

import static com.privolin.game.utils.SDKStatusCode.*;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.c.d.a;
import com.channel.sdk.ChannelSdk;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.callback.*;
import com.wf.sdk.itfaces.ICnSdk;
import com.wf.sdk.model.*;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.plug.AppShare;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CnSdkImpl implements ICnSdk {
	private static final String TAG = "CnSdkImpl";
	/**
	 * Created by the first getInstance call and kept for the rest of the process, so the state
	 * below outlives any single activity.
	 */
	private static CnSdkImpl instance;

	/** The manifest's meta-data, read once in onAppCreate. */
	public Bundle settings = Bundle.EMPTY;

	private Application app;
	/**
	 * Stored by prepareInit for the page methods that take no activity argument and for the exit
	 * dialog; once release clears it, those do nothing.
	 */
	private Activity activity;
	private ISdkBaseCallBack initListener;
	private boolean inited;
	/**
	 * userId gates payment, event reports and the unread refresh; login sets userId and token, and
	 * logout clears both.
	 */
	private String userId;
	private String token;
	private IExitAppCallBack exitCallback;
	private IGameCenterCallBack gameCenterCallback;
	private IBindPhoneCallBack bindPhoneCallback;
	private IAdvertisementCallback adCallback;
	private boolean adReady;
	/**
	 * Last count sent to listeners; because it starts at 0, a first read of 0 notifies nobody.
	 */
	private int unreadCount;
	private final List<ServiceUnreadCountChangeListener> unreadListeners = new ArrayList<>();
	private a oaidSupplier;

	public static CnSdkImpl getInstance() {
		if (instance == null) {
			instance = new CnSdkImpl();
		}
		return instance;
	}

	public boolean isCpDebug() { return settings.getBoolean("WF_CP_DEBUG"); }

	/**
	 * Missing keys read as an empty string, so callers test for emptiness and never see null.
	 */
	private String setting(String key) { return settings.getString(key, ""); }

	private int has(String key) { return setting(key).isEmpty() ? 0 : 1; }

	public void onAppAttachBaseContext(Application app, Context base) { this.app = app; }

	public void onAppCreate(Application app) {
		this.app = app;
		try {
			// Until this runs, settings is Bundle.EMPTY, so every id reads 0 and every URL reads
			// empty. The lookup of the app's own package is not expected to fail, so its checked
			// exception is rethrown unchecked.
			settings = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// System.loadLibrary throws UnsatisfiedLinkError if the native library is not packaged,
		// and that aborts application creation.
		System.loadLibrary("oaid");
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		ChannelSdk.lifecycle("onAppConfigurationChanged");
	}

	public void prepareInit(Activity activity, ISdkBaseCallBack listener) {
		this.activity = activity;
		initListener = listener;
		// Only WF_APP_ID decides the result: a value of 1001 gives SUCCESS, while a missing key
		// reads as getInt's default 0 and gives FAIL. The listener is answered before this method
		// returns.
		inited = settings.getInt("WF_APP_ID") != 0;
		listener.onResult(inited ? SUCCESS : FAIL, "init");
	}

	public void initH5Sdk(Activity activity, ISdkBaseCallBack listener) { prepareInit(activity, listener); }

	public void login(ILoginCallBack callback) {
		if (!inited) {
			callback.onResult(FAIL, "login before init");
			return;
		}
		// The sign-in is keyed by the device's Android ID, and the token is derived from the new
		// user id. The user id is then returned as the success message.
		userId = ChannelSdk.signIn(getAndroidId());
		token = ChannelSdk.newToken(userId);
		callback.onResult(SUCCESS, userId);
	}

	/**
	 * Clears only the session; inited stays true, so login works again without a new prepareInit.
	 */
	public void logout() {
		userId = null;
		token = null;
	}

	public String getUserId() { return userId; }

	public String getToken() { return token; }

	public boolean supportLogout() { return settings.getBoolean("WF_SUPPORT_LOGOUT"); }

	public void purchase(PayInfo payInfo, IPayCallBack callback) {
		// false lets the sub SDK assign the order id; purchaseClientOrder passes true so that the
		// caller's payInfo.orderId is billed instead.
		AppPay.getInstance().pay(payInfo, false, callback);
	}

	public void purchaseClientOrder(PayInfo payInfo, IPayCallBack callback) {
		AppPay.getInstance().pay(payInfo, true, callback);
	}

	public void deliverySuccess(int orderId) { AppPay.getInstance().deliverySuccess(orderId); }

	public void setCompleteOrder(ICompleteOrderCallBack callback) {
		AppPay.getInstance().setCompleteOrder(callback);
	}

	public void setEvent(int type, String event, UserRoleInfo roleInfo) {
		if (userId == null || roleInfo == null) {
			LogUtil.iT(TAG, "setEvent refused");
			return;
		}
		// Role fields are joined in a fixed order, and unset ones are written as the text null: a
		// role with only roleId r1 gives r1,null,null,null,null.
		ChannelSdk.report(userId, type, event, String.join(",", roleInfo.roleId, roleInfo.roleName,
				roleInfo.roleLevel, roleInfo.serverId, roleInfo.serverName));
	}

	public int getSdkAppId() { return settings.getInt("WF_APP_ID"); }

	public int getSubSdkAppId() { return settings.getInt("WF_SUB_APP_ID"); }

	public int getCurrChannel() { return settings.getInt("WF_CHANNEL"); }

	public void share(Activity activity, ShareInfo shareInfo, AppShare.ShareCallback callback) {
		AppShare.getInstance().share(activity, shareInfo, callback);
	}

	public int supportShare() { return AppShare.getInstance().supportShare(app); }

	/**
	 * Returns whether an ACTION_VIEW intent was started, which is false for a null activity or a
	 * null or empty URL. A negative request code makes startActivityForResult act like
	 * startActivity, so only a code such as BindPhone leads to onActivityResult.
	 */
	private boolean open(Activity activity, String url, int requestCode) {
		if (activity == null || TextUtils.isEmpty(url)) {
			return false;
		}
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
		return true;
	}

	public void showWebView(Activity activity, String url) { open(activity, url, -1); }

	public void showAgreement(Activity activity, String url) { open(activity, url, -1); }

	public void showWebActivities(Activity activity, WebActivitiesInfo info) {
		open(activity, info == null ? null : info.url, -1);
	}

	public boolean supportAccountCenter() { return has("WF_ACCOUNT_URL") == 1; }

	public void showAccountCenter() { open(activity, setting("WF_ACCOUNT_URL"), -1); }

	public int supportForum() { return has("WF_FORUM_URL"); }

	public void junmpToForum() { open(activity, setting("WF_FORUM_URL"), -1); }

	public int supportGameCenter() { return has("WF_GAME_CENTER_URL"); }

	public void setGameCenterCallback(IGameCenterCallBack callback) { gameCenterCallback = callback; }

	public void jumpToGameCenter(Activity activity) {
		// The callback reports whether the intent started, not whether the page loaded. Its
		// message is the configured URL, which is empty when unset.
		boolean opened = open(activity, setting("WF_GAME_CENTER_URL"), -1);
		if (gameCenterCallback != null) {
			gameCenterCallback.onResult(opened ? SUCCESS : FAIL, setting("WF_GAME_CENTER_URL"));
		}
	}

	public int supportBindPhone() { return has("WF_BIND_PHONE_URL"); }

	public void setBindPhoneCallback(IBindPhoneCallBack callback) { bindPhoneCallback = callback; }

	public void bindPhone(Activity activity) { open(activity, setting("WF_BIND_PHONE_URL"), BindPhone); }

	public void openService(String scene) {
		openServiceWithUrl(activity, setting("WF_SERVICE_URL").isEmpty() ? ""
				: Uri.parse(setting("WF_SERVICE_URL")).buildUpon().appendQueryParameter("scene", scene).toString());
	}

	public void openServiceWithUrl(Activity activity, String url) {
		// Only when the page really opened does this mark messages read for a logged-in user and
		// reset the count to 0, which notifies listeners if the count was non-zero.
		if (open(activity, url, -1)) {
			if (userId != null) {
				ChannelSdk.readAll(userId);
			}
			setUnreadCount(0);
		}
	}

	/**
	 * Either listener may be added alone, and the default one only logs each new count. Each call
	 * appends more copies.
	 */
	public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener, boolean addDefaultListener) {
		if (listener != null) {
			unreadListeners.add(listener);
		}
		if (addDefaultListener) {
			unreadListeners.add(count -> LogUtil.iT(TAG, "service unread count:" + count));
		}
	}

	private void setUnreadCount(int count) {
		// Listeners hear only real changes, so reads of 2, 2 and then 0 notify 2 and 0.
		if (count != unreadCount) {
			unreadCount = count;
			for (ServiceUnreadCountChangeListener listener : unreadListeners) {
				listener.onUnreadCountChange(count);
			}
		}
	}

	public void setRewardVideoCallback(IAdvertisementCallback callback) { adCallback = callback; }

	private void adResult(int code) {
		if (adCallback != null) {
			adCallback.onResult(code, setting("WF_AD_UNIT"));
		}
	}

	public void loadRewardVideo() {
		// A failed load is reported at once as ShowAdFail; a successful load reports nothing and
		// only sets adReady.
		adReady = ChannelSdk.loadAd(setting("WF_AD_UNIT"));
		if (!adReady) {
			adResult(ShowAdFail);
		}
	}

	public boolean isRewardVideoReady() { return adReady; }

	public void showRewardVideo() {
		if (!adReady) {
			adResult(ShowAdFail);
			return;
		}
		// Cleared before showing, so each load allows exactly one show. The callback then gets
		// ShowAd, CompleteAd only when the sub SDK says the ad finished, and CloseAd in every
		// case.
		adReady = false;
		adResult(ShowAd);
		if (ChannelSdk.showAd(setting("WF_AD_UNIT"))) {
			adResult(CompleteAd);
		}
		adResult(CloseAd);
	}

	public int supportAd() { return has("WF_AD_UNIT"); }

	public String getAndroidId() {
		return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getImei(Context context) {
		// Without READ_PHONE_STATE the IMEI is never requested, and both that case and a null IMEI
		// yield an empty string.
		if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "";
		}
		String imei = context.getSystemService(TelephonyManager.class).getImei();
		return imei == null ? "" : imei;
	}

	public String getOaid(Context context) {
		if (oaidSupplier == null) {
			// Built once from the application context, so the cached supplier keeps no reference
			// to the context passed in.
			oaidSupplier = new a(context.getApplicationContext());
		}
		return oaidSupplier.isSupported() ? oaidSupplier.getOAID() : "";
	}

	public JSONObject deviceInfo(Context context) {
		try {
			// JSONObject.put throws only for a null name or a non-finite number, and neither can
			// occur with these string values, so the checked exception is rethrown unchecked.
			return new JSONObject().put("androidId", getAndroidId()).put("imei", getImei(context))
					.put("oaid", getOaid(context)).put("model", Build.MODEL).put("brand", Build.BRAND)
					.put("os", Build.VERSION.RELEASE).put("package", context.getPackageName());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int supportQq() { return AppShare.isInstalled(app, AppShare.QQ_PACKAGE) ? 1 : 0; }

	public String vmpSign(String str) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((str + setting("WF_APP_KEY")).getBytes(StandardCharsets.UTF_8));
			// BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032x pads the
			// result to 32 lowercase hex digits so leading zero bytes are kept.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void startNetDetect(List<URL> urls, NetDetectCallback callback) {
		// Each call starts its own thread. URLs are probed one after another in list order, and
		// the callback runs on that thread, not the main thread.
		new Thread(() -> {
			for (URL url : urls) {
				long start = System.currentTimeMillis();
				int code;
				try {
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					code = connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					// Any I/O failure, such as a refused connection, is reported as FAIL instead
					// of an HTTP status; the elapsed time still covers the failed attempt.
					code = FAIL;
				}
				callback.onResult(url, code, System.currentTimeMillis() - start);
			}
		}, "net-detect").start();
	}

	public void exit(IExitAppCallBack callback) {
		exitCallback = callback;
		showExitDialog();
	}

	public void onBackPressed() {
		ChannelSdk.lifecycle("onBackPressed");
		showExitDialog();
	}

	private void showExitDialog() {
		// No dialog appears without an activity, that is, before prepareInit or after release.
		// Only OK and Cancel answer, so dismissing the dialog any other way sends nothing.
		if (activity != null) {
			new AlertDialog.Builder(activity).setMessage("Exit the game?")
					.setPositiveButton(android.R.string.ok, (dialog, which) -> exitResult(SUCCESS))
					.setNegativeButton(android.R.string.cancel, (dialog, which) -> exitResult(Cancel))
					.show();
		}
	}

	private void exitResult(int code) {
		if (exitCallback != null) {
			exitCallback.onResult(code, "exit");
		}
	}

	/**
	 * Afterwards calls fail or stay silent until the next prepareInit. The logged-in user is kept.
	 * AppPay keeps its pending orders and loses only the completion callback, and AppShare forgets
	 * any share that is waiting for permission.
	 */
	public void release() {
		if (oaidSupplier != null) {
			oaidSupplier.shutDown();
		}
		activity = null;
		initListener = null;
		inited = false;
		exitCallback = null;
		gameCenterCallback = null;
		bindPhoneCallback = null;
		adCallback = null;
		unreadListeners.clear();
		AppPay.getInstance().setCompleteOrder(null);
		AppShare.getInstance().release();
	}

	public void onCreate() { ChannelSdk.lifecycle("onCreate"); }

	public void onStart() { ChannelSdk.lifecycle("onStart"); }

	public void onRestart() { ChannelSdk.lifecycle("onRestart"); }

	public void onResume() {
		ChannelSdk.lifecycle("onResume");
		if (userId != null) {
			setUnreadCount(ChannelSdk.unreadCount(userId));
		}
	}

	public void onPause() { ChannelSdk.lifecycle("onPause"); }

	public void onStop() { ChannelSdk.lifecycle("onStop"); }

	public void onDestroy() {
		ChannelSdk.lifecycle("onDestroy");
		release();
	}

	public void onNewIntent(Intent intent) { ChannelSdk.lifecycle("onNewIntent"); }

	public void onConfigurationChanged(Configuration newConfig) {
		ChannelSdk.lifecycle("onConfigurationChanged");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the BindPhone request is answered: RESULT_OK becomes SUCCESS and any other result
		// becomes Cancel.
		if (requestCode == BindPhone && bindPhoneCallback != null) {
			bindPhoneCallback.onResult(resultCode == Activity.RESULT_OK ? SUCCESS : Cancel, "bind phone");
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		AppShare.getInstance().onRequestPermissionsResult(requestCode, grantResults);
	}
}
