/*
 * Lists what a channel must handle: account and payment requests, the toolbar and platform views,
 * the ext component for extra calls, and the activity callbacks that NSdk passes on. Every request
 * method returns void, so answers reach the game another way, through NSdk's public on...Callback
 * methods.
 */
package com.sy.nsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.bean.NSPayInfo;

import java.util.Map;

/**
 * A channel of the framework: NSdk loads the class that its config names and forwards every call
 * to it.
 */
public interface ChannelSdk {
	/**
	 * Receives the whole framework config map, including the ChannelSdk key that named this class.
	 */
	void init(Activity activity, Map<String, String> config);

	void login(Activity activity);

	void logout(Activity activity);

	void accountSwitch(Activity activity);

	void pay(Activity activity, NSPayInfo payInfo);

	void exit(Activity activity);

	void showToolBar(Activity activity);

	void hideToolBar(Activity activity);

	void platform(Activity activity);

	/**
	 * Must not return null: NSdk.submitGameInfo and NSdkExt call methods on the result directly.
	 */
	NSExtComponent getNSExtComponent();

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onBackPressed(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onDestroy(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);
}
