/*
 * Stand-in for the Youxifan vendor SDK (com.yaoyue.release), a sign-in and billing service that
 * can't be had here. Only the calls that the project makes are here:
 * - sdkInit answers initSuccess;
 * - sdkLogin shows a plain dialog with one field for the account: OK signs that account in
 *   (loginSuccess), Cancel answers onError(2, ...);
 * - onSdkLogOut signs the current account out and answers logoutSuccess only when one was in;
 * - createRole answers createRoleSuccess, onSdkExit exitSuccess;
 * - doPay is billing and answers unpaid, onError(3, ...);
 * - the application and Activity lifecycle calls only write their name to the log.
 */
package com.yaoyue.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.UUID;

public class YYReleaseSDK {
	private static final String TAG = "YYReleaseSDK";
	private static final YYReleaseSDK instance = new YYReleaseSDK();
	/** Never set here: billing can't be had, so every payment stays unpaid. */
	private static boolean paid;

	private UserInfoModel user;

	public static YYReleaseSDK getInstance() {
		return instance;
	}

	private void trace(String call) {
		Log.d(TAG, call);
	}

	public void sdkInit(Activity activity, ICallback callback) {
		callback.initSuccess();
	}

	public void sdkLogin(Activity activity, final ICallback callback) {
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("Youxifan login").setView(account)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String id = account.getText().toString();
						user = new UserInfoModel();
						user.id = id;
						user.pid = Integer.toHexString(id.hashCode());
						user.sessionId = UUID.randomUUID().toString();
						callback.loginSuccess(user);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onError(2, "login cancelled");
					}
				}).show();
	}

	public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
		if (user != null) {
			user = null;
			callback.logoutSuccess();
		}
	}

	public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
		Log.i(TAG, "createRole " + gameInfo);
		callback.createRoleSuccess();
	}

	public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
		Log.i(TAG, "doPay " + payInfo + " for " + gameInfo);
		if (paid) {
			callback.paySuccess(payInfo.getCpOrderId());
		} else {
			callback.onError(3, "unpaid: billing is not available");
		}
	}

	public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
		callback.exitSuccess();
	}

	public void onAppAttachBaseContext(Context base, Application app) {
		trace("onAppAttachBaseContext");
	}

	public void onAppCreate(Application app) {
		trace("onAppCreate");
	}

	public void onAppConfigurationChanged(Configuration newConfig, Application app) {
		trace("onAppConfigurationChanged");
	}

	public void onAppTerminate(Application app) {
		trace("onAppTerminate");
	}

	public void onCreate(Activity activity) {
		trace("onCreate");
	}

	public void attachBaseContext(Activity activity) {
		trace("attachBaseContext");
	}

	public void onRestart(Activity activity) {
		trace("onRestart");
	}

	public void onSdkResume(Activity activity) {
		trace("onSdkResume");
	}

	public void onSdkPause(Activity activity) {
		trace("onSdkPause");
	}

	public void onSdkStop(Activity activity) {
		trace("onSdkStop");
	}

	public void onSdkDestory(Activity activity) {
		trace("onSdkDestory");
	}

	public void onNewIntent(Intent intent) {
		trace("onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		trace("onActivityResult");
	}

	public void onConfigurationChanged() {
		trace("onConfigurationChanged");
	}

	public void onBackPressed() {
		trace("onBackPressed");
	}
}
