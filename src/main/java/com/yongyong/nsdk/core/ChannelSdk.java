/*
 * Declares what one channel must answer: setup from its config map, the account calls, payment
 * with a callback URL, toolbar and platform screens, exit, the extra component, and one method per
 * Activity lifecycle event.
 */
package com.yongyong.nsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.yongyong.nsdk.bean.NSPayInfo;

import java.util.Map;

/**
 * A channel of the framework: NSdk loads the class that its config names and forwards every call
 * to it.
 */
public interface ChannelSdk {
	void init(Activity context, Map<String, String> data);

	void login(Activity context);

	void logout(Activity context);

	void accountSwitch(Activity context);

	/**
	 * AbstractChannelSdk makes this final and routes it to its own startPay.
	 */
	void pay(Activity context, NSPayInfo payInfo, String callbackUrl);

	void exit(Activity context);

	void showToolBar(Activity context);

	void hideToolBar(Activity context);

	void platform(Activity context);

	ExtComponent getNSExtComponent();

	void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

	void onBackPressed(Activity context);

	void onConfigurationChanged(Activity context, Configuration newConfig);

	void onDestroy(Activity context);

	void onNewIntent(Activity context, Intent intent);

	void onPause(Activity context);

	void onRestart(Activity context);

	void onResume(Activity context);

	void onStart(Activity context);

	void onStop(Activity context);
}
