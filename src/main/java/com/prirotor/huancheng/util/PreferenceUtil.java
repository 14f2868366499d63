/*
 * Gives the app's default SharedPreferences through the deprecated PreferenceManager call, keeping
 * the deprecation warning confined to this one method.
 */
package com.prirotor.huancheng.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	@SuppressWarnings("deprecation")
	public static SharedPreferences getDefaultSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
