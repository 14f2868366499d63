package com.sy.nsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SdkUtils {
	/** The framework's config in the app's assets: channel, application proxy, game activity. */
	public static final String CONFIG_FILE = "nsdk_config.properties";

	/** Reads a properties file of the app's assets into a map; empty when it can't be read. */
	public static Map<String, String> getConfig(Context context, String file) {
		Map<String, String> map = new HashMap<String, String>();
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			NSdkLogger.getInstance().error("read " + file + " failed", e);
		}
		for (String key : properties.stringPropertyNames()) {
			map.put(key, properties.getProperty(key));
		}
		return map;
	}

	public static String getConfigValue(Context context, String key) {
		return getConfig(context, CONFIG_FILE).get(key);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
