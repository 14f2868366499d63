/*
 * One lazily created instance holds the loaded channel, the framework config and one listener for
 * each kind of request. Each request stores its listener before forwarding, and the channel's
 * later callback reads that field, so a second request of the same kind made before the first one
 * answers replaces the listener that receives the answer. init must run first: until it does,
 * channel is null and every forwarding call fails. The state that NSdkExt checks is set only by
 * the init and login callbacks. The pause and resume hooks also hide and restore
 * UpdateDownloader's progress dialog.
 */
package com.sy.nsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.bean.NSAppInfo;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.sy.nsdk.core.ChannelSdk;
import com.sy.nsdk.download.UpdateDownloader;
import com.sy.nsdk.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's entry: init loads the channel that the config names under ChannelSdk, every
 * call goes on to it, and its callbacks come back here to the listener of their kind.
 */
public class NSdk {
	private static final String SDK_VERSION = "2.1.0";
	private static NSdk instance;

	/**
	 * Package-private so NSdkExt can reach the channel's ext component; null until init has run.
	 */
	ChannelSdk channel;
	/**
	 * Written only by onInitCallback and onLoginCallback; NSdkExt requires Logined.
	 */
	SDKState state = SDKState.Default;
	/**
	 * Starts empty, so getChannel returns null before init; init replaces it with the assets
	 * config.
	 */
	private Map<String, String> config = new HashMap<String, String>();
	private NSdkListener<String> initListener;
	private NSdkListener<NSLoginResult> loginListener;
	private NSdkListener<String> payListener;
	private NSdkListener<Void> exitListener;
	private NSdkListener<String> accountSwitchListener;

	/**
	 * synchronized so that concurrent first calls still create a single instance; BaseChannelSdk
	 * also captures this instance in a field initializer.
	 */
	public static synchronized NSdk getInstance() {
		if (instance == null) {
			instance = new NSdk();
		}
		return instance;
	}

	public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String> listener) {
		initListener = listener;
		config = SdkUtils.getConfig(activity, SdkUtils.CONFIG_FILE);
		// The channel class is named by the ChannelSdk key of nsdk_config.properties and is built
		// through its no-argument constructor.
		String className = config.get("ChannelSdk");
		try {
			// A missing key makes className null, and Class.forName(null) throws; like any other
			// load failure, that ends in the IllegalStateException below.
			channel = (ChannelSdk) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load channel " + className, e);
		}
		// initListener is already set, so a callback made from inside init still finds it.
		channel.init(activity, config);
	}

	public void setAccountSwitchListener(NSdkListener<String> listener) {
		accountSwitchListener = listener;
	}

	/**
	 * The Channel value of the config; null before init or when the key is absent.
	 */
	public String getChannel() {
		return config.get("Channel");
	}

	public String getSdkVersion() {
		return SDK_VERSION;
	}

	public void login(Activity activity, NSdkListener<NSLoginResult> listener) {
		loginListener = listener;
		channel.login(activity);
	}

	public void logout(Activity activity) {
		channel.logout(activity);
	}

	public void accountSwitch(Activity activity) {
		channel.accountSwitch(activity);
	}

	public void pay(Activity activity, NSPayInfo payInfo, NSdkListener<String> listener) {
		payListener = listener;
		// BaseChannelSdk.pay adds a fresh order id before the channel's startPay runs.
		channel.pay(activity, payInfo);
	}

	public void exit(Activity activity, NSdkListener<Void> listener) {
		exitListener = listener;
		channel.exit(activity);
	}

	public void submitGameInfo(Activity activity, NSRoleInfo roleInfo) {
		// Goes through the ext component rather than a ChannelSdk method, so each channel does its
		// role reporting there.
		channel.getNSExtComponent().submitLoginGameRole(activity, roleInfo);
	}

	public void showToolBar(Activity activity) {
		channel.showToolBar(activity);
	}

	public void hideToolBar(Activity activity) {
		channel.hideToolBar(activity);
	}

	public void platform(Activity activity) {
		channel.platform(activity);
	}

	public void onInitCallback(int code, String msg, SDKState state) {
		// The state is recorded before the listener stored by init is answered.
		this.state = state;
		initListener.callback(code, msg);
	}

	public void onLoginCallback(int code, NSLoginResult result, SDKState state) {
		this.state = state;
		loginListener.callback(code, result);
	}

	public void onPayCallback(int code, String msg) {
		payListener.callback(code, msg);
	}

	public void onExitCallBack(int code, Void data) {
		exitListener.callback(code, data);
	}

	public void onAccountSwitchCallBack(int code, String msg) {
		// Unlike the other callbacks, this one tolerates having no listener: without
		// setAccountSwitchListener the answer is dropped.
		if (accountSwitchListener != null) {
			accountSwitchListener.callback(code, msg);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		channel.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onBackPressed(Activity activity) {
		channel.onBackPressed(activity);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		channel.onConfigurationChanged(activity, newConfig);
	}

	public void onDestroy(Activity activity) {
		channel.onDestroy(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		channel.onNewIntent(activity, intent);
	}

	public void onPause(Activity activity) {
		channel.onPause(activity);
		// The channel pauses first and then any update progress dialog is dismissed; onResume
		// restores the dialog after the channel resumes.
		UpdateDownloader.dismissProgressDialog();
	}

	public void onRestart(Activity activity) {
		channel.onRestart(activity);
	}

	public void onResume(Activity activity) {
		channel.onResume(activity);
		UpdateDownloader.resumeProgressDialog();
	}

	public void onStart(Activity activity) {
		channel.onStart(activity);
	}

	public void onStop(Activity activity) {
		channel.onStop(activity);
	}
}
