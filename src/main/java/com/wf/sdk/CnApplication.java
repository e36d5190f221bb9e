/*
 * Forwards the application's attach, create and configuration-change callbacks to the CnMixSdk
 * singleton, each after the platform's super call.
 */
package com.wf.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class CnApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, while only the base context is attached.
		CnMixSdk.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CnMixSdk.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CnMixSdk.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
