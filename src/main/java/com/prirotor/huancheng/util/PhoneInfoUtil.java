/*
 * Reads this app's own version name and version code from the package manager, and the device's
 * ANDROID_ID setting. Each method falls back to an empty value ("" or 0) instead of throwing.
 */
package com.prirotor.huancheng.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class PhoneInfoUtil {
	/**
	 * Looks up this app's own package with flags 0 and leaves NameNotFoundException to each
	 * caller.
	 */
	private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public static String getCurVersionName(Context context) {
		try {
			return packageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@SuppressWarnings("deprecation")
	public static int getVersionCode(Context context) {
		try {
			return packageInfo(context).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The device's id; apps may no longer read the IMEI itself. */
	public static String getIMEICode(Context context) {
		// A null from Settings becomes "", so callers can always use the result as a string.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
