/*
 * Holds the game's platform settings in one static Properties shared by the whole process. load
 * merges a map into it, and each getter reads one fixed key, returning "" rather than null when
 * that key is absent.
 */
package com.prirotor.huancheng.update;

import java.util.Map;
import java.util.Properties;

/** The platform info of this build, loaded from the game config by MainActivity.getPlatformInfo. */
public class Configs {
	private static final Properties values = new Properties();

	/**
	 * Merges rather than replaces: keys that were loaded earlier and are missing from config keep
	 * their values, and an empty map changes nothing.
	 */
	public static void load(Map<String, String> config) {
		values.putAll(config);
	}

	private static String get(String key) {
		return values.getProperty(key, "");
	}

	public static String getChannelid() {
		return get("channelid");
	}

	public static String getChannelid_sub() {
		return get("channelid_sub");
	}

	public static String getSdkid() {
		return get("sdkid");
	}

	public static String getCpid() {
		return get("cpid");
	}

	public static String getGameid() {
		return get("gameid");
	}

	public static String getReleaseVersion() {
		return get("releaseversion");
	}

	public static String getServerType() {
		return get("servertype");
	}

	public static String getLoginConfigURL() {
		return get("loginConfigURL");
	}

	public static String getUpdateURL2() {
		return get("updateURL2");
	}

	public static String getUpdateURL3() {
		return get("updateURL3");
	}
}
