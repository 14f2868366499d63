/*
 * Helpers for updating the app through the system DownloadManager. They check that the download
 * provider is usable, keep the current download id in private preferences, and open the finished
 * APK in the installer. They also check external storage and offer a browser fallback that simply
 * opens the URL.
 */
package com.sy.nsdk.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

class DownloadUtils {
	private static final String PREFERENCES = "nsdk_download";
	private static final String KEY_DOWNLOAD_ID = "downloadId";
	private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";

	static void downloadByBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is required because the context may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** False when the system's download provider is missing or switched off. */
	static boolean isDownloadManagerEnabled(Context context) {
		try {
			int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
			// The enabled and default states both count as usable; only the three disabled states
			// fail.
			return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	static long getSavedDownloadId(Context context) {
		// Returns -1 when no id has been saved.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getLong(KEY_DOWNLOAD_ID, -1);
	}

	static void saveDownloadId(Context context, long downloadId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putLong(KEY_DOWNLOAD_ID, downloadId).apply();
	}

	static void installApk(Context context, long downloadId) {
		DownloadManager manager = (DownloadManager) context.getApplicationContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// getUriForDownloadedFile returns a content URI, or null when the download did not finish
		// successfully; the installer needs the read grant added below to open it.
		intent.setDataAndType(manager.getUriForDownloadedFile(downloadId),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static long getAvailableSdSize() {
		// The free bytes on external storage that the app can use.
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}

	/**
	 * The app's visible label, resolved through the package manager so that a label given as a
	 * string resource also works.
	 */
	static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
