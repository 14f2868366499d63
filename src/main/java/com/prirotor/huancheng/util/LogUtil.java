/*
 * Writes debug messages to the Android log under the tag huancheng.
 */
package com.prirotor.huancheng.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "huancheng";

	public static void LogDebug(String msg) {
		Log.d(TAG, msg);
	}
}
