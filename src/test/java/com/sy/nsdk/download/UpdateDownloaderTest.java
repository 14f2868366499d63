/*
 * Tests UpdateDownloader by Android version: from SDK 24 it opens the download URL in a browser,
 * and below that it uses DownloadManager with a progress dialog, saves the download id and
 * installs once that download has succeeded. Progress reaches the dialog as messages to
 * progressHandler, which the test sends itself. The singleton, its static dialog and its flag are
 * cleared before each test, and SDK_INT is restored after it.
 */
package com.sy.nsdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.sy.nsdk.bean.NSUpdateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {
	private Activity activity;
	private NSUpdateInfo info;
	/**
	 * Robolectric's own SDK_INT, kept for tearDown because oldAndroidWithSpace overwrites that
	 * static.
	 */
	private int sdk;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		info = new NSUpdateInfo();
		info.downloadUrl = "http://127.0.0.1:8765/game-1.0.1.apk?v=2";
		info.pkgSize = "2";
		info.updateInfos = "new levels";
		sdk = Build.VERSION.SDK_INT;
		// These statics outlive a test; clearing them makes getInstance build a new downloader.
		UpdateDownloader.instance = null;
		UpdateDownloader.progressDialog = null;
		UpdateDownloader.downloading = false;
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	/** What the DownloadManager path needs: an old Android, its download provider, free space. */
	private void oldAndroidWithSpace(int freeMb) {
		// 23 is below 24, so startDownload takes the DownloadManager path.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
		PackageInfo provider = new PackageInfo();
		provider.packageName = "com.android.providers.downloads";
		shadowOf(activity.getPackageManager()).installPackage(provider);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric's StatFs blocks are 4096 bytes, so freeMb times 256 blocks make freeMb
		// megabytes free and available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, freeMb * 256,
				freeMb * 256);
		// Robolectric numbers downloads from 0, the system from 1: take 0 for another download.
		manager().enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other")));
	}

	private void progress(int status) {
		// The status goes as obj, with 1536 KiB done of 3 MiB, which the dialog shows as 1.50 and
		// 3.00.
		Message message = Message.obtain(UpdateDownloader.instance.progressHandler, 1001,
				1536 * 1024, 3 * 1024 * 1024, status);
		message.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DownloadManager manager() {
		return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	@Test
	public void fromSdk24OpensTheUrlInTheBrowser() {
		// Robolectric's default SDK here is 24 or above, so the URL goes out unchanged in a VIEW
		// intent.
		UpdateDownloader.getInstance().startDownload(activity, info);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(info.downloadUrl, intent.getDataString());
	}

	@Test
	public void belowSdk24DownloadsWithProgressThenInstallsTheFinishedDownload() {
		oldAndroidWithSpace(100);
		UpdateDownloader.getInstance().startDownload(activity, info);
		long id = DownloadUtils.getSavedDownloadId(activity);
		// No saved download reads as -1; the other download took id 0, so the update's saved id is
		// above 0.
		assertTrue(id > 0);
		// The file takes the URL's last path segment without its query, in an NSDKDownload folder.
		assertTrue(NSUpdateInfo.downPath.endsWith("/NSDKDownload/game-1.0.1.apk"));
		assertTrue(UpdateDownloader.progressDialog.isShowing());

		// Robolectric's download cursor reads no sizes with getInt, so send what queryProgress sends.
		progress(DownloadManager.STATUS_RUNNING);
		// Running and paused each show their own label above the same 1.50/3.00M.
		assertEquals("正在下载\n当前已下载1.50/3.00M", shadowOf(UpdateDownloader.progressDialog).getMessage());
		progress(DownloadManager.STATUS_PAUSED);
		assertEquals("等待下载\n当前已下载1.50/3.00M", shadowOf(UpdateDownloader.progressDialog).getMessage());

		UpdateDownloader.progressDialog.dismiss();
		// Shows the dismissed dialog again.
		UpdateDownloader.resumeProgressDialog();
		assertTrue(UpdateDownloader.progressDialog.isShowing());

		progress(DownloadManager.STATUS_FAILED);
		// A failure drops the dialog and clears downloading.
		assertNull(UpdateDownloader.progressDialog);
		assertFalse(UpdateDownloader.downloading);

		// With the saved request marked successful, startDownload installs it as an APK instead of
		// enqueuing another, so the saved id stays the same.
		shadowOf(shadowOf(manager()).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		UpdateDownloader.getInstance().startDownload(activity, info);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(id, DownloadUtils.getSavedDownloadId(activity));
	}

	@Test
	public void aDownloadWaitingToRetryIsReplaced() {
		oldAndroidWithSpace(100);
		UpdateDownloader.getInstance().startDownload(activity, info);
		long first = DownloadUtils.getSavedDownloadId(activity);
		// Robolectric's download cursor has no reason column: this one says the download waits to retry.
		ReflectionHelpers.setField(UpdateDownloader.instance, "downloadManager", new DownloadManager(activity) {
			@Override
			public Cursor query(Query query) {
				MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_REASON});
				cursor.addRow(new Object[] {PAUSED_WAITING_TO_RETRY});
				return cursor;
			}
		});
		// Handled at once: idling would also run the next poll, which this cursor can't answer.
		UpdateDownloader.instance.progressHandler.handleMessage(Message.obtain(null, 1001, 1536 * 1024,
				3 * 1024 * 1024, DownloadManager.STATUS_PAUSED));
		assertEquals("等待重新下载\n当前已下载1.50/3.00M", shadowOf(UpdateDownloader.progressDialog).getMessage());
		// The first request is removed and a new one is enqueued; that one and the other download
		// make the count 2.
		assertNull(shadowOf(manager()).getRequest(first));
		assertEquals(2, shadowOf(manager()).getRequestCount());
	}

	@Test
	public void promptsWhenThereIsNoNetworkOrTooLittleSpace() {
		// The test expects 1 MB free to be too little for pkgSize 2, so a prompt shows and no id
		// is saved.
		oldAndroidWithSpace(1);
		UpdateDownloader.getInstance().startDownload(activity, info);
		assertEquals("存储空间不足", title());
		assertEquals(-1, DownloadUtils.getSavedDownloadId(activity));

		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no network and too little space at once, the network prompt shows and no progress
		// dialog opens.
		UpdateDownloader.getInstance().startDownload(activity, info);
		assertEquals("网络不可用", title());
		assertNull(UpdateDownloader.progressDialog);
	}

	private String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle().toString();
	}
}
