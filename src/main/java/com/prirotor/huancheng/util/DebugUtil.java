package com.prirotor.huancheng.util;

import com.prirotor.huancheng.update.Api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Values that a tester puts in a properties file on external storage to steer a debug run. */
public class DebugUtil {
	public static final String DEBUG_FILE = Api.SDCARD_PATH + "/huancheng_debug.properties";

	/** The value of key in the debug file; "" when the file or the key is absent. */
	public static String getValue(String key) {
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(DEBUG_FILE);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
		return properties.getProperty(key, "").trim();
	}
}
