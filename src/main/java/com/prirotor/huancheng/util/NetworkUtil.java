package com.prirotor.huancheng.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
	private static final int TIMEOUT = 10000;

	/** Opens url; a POST sends params as the body, a GET sends none. */
	public static HttpURLConnection getHttpURLConnection(Context context, String url,
			boolean isPost, String params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (isPost) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			try {
				out.write((params == null ? "" : params).getBytes("UTF-8"));
			} finally {
				out.close();
			}
		}
		return conn;
	}

	/** Reads the whole stream as text in charset, UTF-8 when it is null. */
	public static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString(charset == null ? "UTF-8" : charset);
	}
}
