/*
 * A singleton separate from the one in com.sy.nsdk, with its own config file, channel and
 * listeners; MainActivity drives this one. Listeners are stored one per kind before each request
 * is forwarded, so an answer goes to the listener of the latest request of its kind. Nothing works
 * until init has loaded a channel. It differs from the com.sy.nsdk entry in two ways: it passes
 * the config's PayCallbackUrl with each payment, and it forwards lifecycle calls with no extra
 * work.
 */
package com.yongyong.nsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.util.SdkUtils;
import com.yongyong.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRoleInfo;
import com.yongyong.nsdk.core.ChannelSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's SDK entry: init loads the channel that this framework's config names under
 * ChannelSdk, every call goes on to it, and its callbacks come back here to the game's listeners.
 */
public class NSdk {
	/** This framework's config in the app's assets: channel, appid, appkey, pay callback URL. */
	static final String CONFIG_FILE = "yongyong_nsdk.properties";
	private static NSdk instance;

	/**
	 * Package-private and null until init has run; every forwarding method below depends on it.
	 */
	ChannelSdk channel;
	/**
	 * Written only by onInitCallback and onLoginCallback.
	 */
	SDKState state = SDKState.Default;
	private Map<String, String> config = new HashMap<String, String>();
	private NSdkListener<String> initListener;
	private NSdkListener<NSLoginResult> loginListener;
	private NSdkListener<String> payListener;
	private NSdkListener<Void> exitListener;
	private NSdkListener<String> accountSwitchListener;

	public static synchronized NSdk getInstance() {
		if (instance == null) {
			instance = new NSdk();
		}
		return instance;
	}

	public void init(Activity activity, NSAppInfo appInfo, NSdkListener<String> listener) {
		initListener = listener;
		// Read with com.sy.nsdk's SdkUtils, so a missing file gives an empty map; with no
		// ChannelSdk key, the load below then fails with an IllegalStateException.
		config = SdkUtils.getConfig(activity, CONFIG_FILE);
		String className = config.get("ChannelSdk");
		try {
			// Built through the class's no-argument constructor; a null or unknown name, or a
			// class that is not a ChannelSdk, ends in the IllegalStateException.
			channel = (ChannelSdk) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load channel " + className, e);
		}
		// initListener is already set, so a callback made during init reaches it.
		channel.init(activity, config);
	}

	public void setAccountSwitchListener(NSdkListener<String> listener) {
		accountSwitchListener = listener;
	}

	/**
	 * null before init or when the config has no Channel key.
	 */
	public String getChannel() {
		return config.get("Channel");
	}

	public void login(Activity activity, NSdkListener<NSLoginResult> listener) {
		// Replaces the listener of any earlier login that has not answered yet.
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
		// The callback URL is read from this framework's config on every payment; without the key,
		// the channel receives null.
		channel.pay(activity, payInfo, config.get("PayCallbackUrl"));
	}

	public void exit(Activity activity, NSdkListener<Void> listener) {
		exitListener = listener;
		channel.exit(activity);
	}

	public void submitGameInfo(Activity activity, NSRoleInfo roleInfo) {
		channel.getNSExtComponent().submitLoginGameRole(activity, roleInfo);
	}

	public void showToolBar(Activity activity) {
		channel.showToolBar(activity);
	}

	public void hideToolBar(Activity activity) {
		channel.hideToolBar(activity);
	}

	public void onInitCallback(int code, String msg, SDKState state) {
		// Records the state the channel reports, then answers the listener that init stored.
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

	/**
	 * Answers the listener of the latest exit request; MainActivity finishes only when the code is
	 * 50.
	 */
	public void onExitCallBack(int code, Void data) {
		exitListener.callback(code, data);
	}

	public void onAccountSwitchCallBack(int code, String msg) {
		// The account-switch listener is optional; without one the answer is dropped.
		if (accountSwitchListener != null) {
			accountSwitchListener.callback(code, msg);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		channel.onActivityResult(activity, requestCode, resultCode, data);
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
	}

	public void onRestart(Activity activity) {
		channel.onRestart(activity);
	}

	public void onResume(Activity activity) {
		channel.onResume(activity);
	}

	public void onStart(Activity activity) {
		channel.onStart(activity);
	}

	public void onStop(Activity activity) {
		channel.onStop(activity);
	}
}
