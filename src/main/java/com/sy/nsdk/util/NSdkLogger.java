/*
 * Writes framework messages to the Android log under the tag NSdk. Both error with a Throwable and
 * exception log at error level with the stack trace.
 */
package com.sy.nsdk.util;

import android.util.Log;

public class NSdkLogger {
	private static final String TAG = "NSdk";
	private static final NSdkLogger instance = new NSdkLogger();

	public static NSdkLogger getInstance() {
		return instance;
	}

	public void debug(String msg) {
		Log.d(TAG, msg);
	}

	public void info(String msg) {
		Log.i(TAG, msg);
	}

	public void error(String msg) {
		Log.e(TAG, msg);
	}

	public void error(String msg, Throwable e) {
		Log.e(TAG, msg, e);
	}

	public void exception(String msg, Throwable e) {
		Log.e(TAG, msg, e);
	}
}
