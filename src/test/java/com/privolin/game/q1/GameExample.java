/*
 * Runs a Robolectric activity through a typical game session against the SDK singleton and prints
 * each result: lifecycle forwarding, init, the configured ids, login and one payment, then
 * teardown.
 */
package com.privolin.game.q1;

import android.app.Activity;

import com.privolin.game.utils.SDKStatusCode;
import com.wf.sdk.CnMixSdk;
import com.wf.sdk.model.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game engine's part, run by the README's start command: an activity that drives CnMixSdk. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Any code other than SUCCESS, Cancel included, prints as FAIL.
	 */
	private static String result(int code, String msg) {
		return (code == SDKStatusCode.SUCCESS ? "SUCCESS " : "FAIL ") + msg;
	}

	@Test
	public void run() {
		CnMixSdk sdk = CnMixSdk.getInstance();
		ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create().start().resume();
		sdk.onCreate();
		sdk.onStart();
		sdk.onResume();
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		// Login below needs this init to succeed, and pay in turn needs that login.
		sdk.init(game.get(), (code, msg) -> System.out.println("init: " + result(code, msg)));
		System.out.println("app id: " + sdk.getSdkAppId() + ", sub app id: " + sdk.getSubSdkAppId()
				+ ", channel: " + sdk.getCurrChannel() + ", cp debug: " + sdk.isCpDebug());
		sdk.login((code, msg) -> System.out.println("login: " + result(code, msg)));
		// No orderId is set, so pay has the sub SDK assign one.
		PayInfo payInfo = new PayInfo();
		payInfo.productId = "gems60";
		payInfo.productName = "60 gems";
		payInfo.price = 6;
		sdk.pay(payInfo, (code, msg) -> System.out.println("pay: " + result(code, msg)));
		game.pause().stop().destroy();
		sdk.onPause();
		sdk.onStop();
		sdk.onDestroy();
	}
}
