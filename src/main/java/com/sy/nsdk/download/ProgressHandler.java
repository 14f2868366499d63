/*
 * Turns download-progress messages into updates of the progress dialog that UpdateDownloader holds
 * in a static field. UpdateDownloader.queryProgress sends what 1001 with bytes so far in arg1,
 * total bytes in arg2 and the DownloadManager status in obj. handleMessage converts the byte
 * counts to megabytes, sets the bar and a status text, and on end states dismisses the dialog,
 * clears queued handler work and resets the static downloading flag.
 */
package com.sy.nsdk.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;

import com.sy.nsdk.util.NSdkLogger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

class ProgressHandler extends Handler {
	
	/**
	 * Weak so that a queued message does not keep a finished Activity alive; once the Activity is
	 * collected, incoming messages are dropped.
	 */
	private WeakReference<Activity> activityRef;
	
	public ProgressHandler(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Activity activity = activityRef.get();
		if (null != activity && msg.what == 1001 && null != UpdateDownloader.progressDialog) {
			// Megabytes for the text and the bar: arg2 of 5,242,880 gives 5.0, formatted as "5.00"
			// and setMax(5); 524,288 gives 0.5, which "#.00" prints as ".50" and the bar truncates
			// to 0.
			double bytesTotal = msg.arg2 / 1024.0 / 1024;
			double bytesSoFar = msg.arg1 / 1024.0 / 1024;
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			String totalSizeStr = decimalFormat.format(bytesTotal);
			String soFarSizeStr = decimalFormat.format(bytesSoFar);
			String result = "\n当前已下载" + soFarSizeStr + "/" + totalSizeStr + "M";
			UpdateDownloader.progressDialog.setProgress((int) bytesSoFar);
			UpdateDownloader.progressDialog.setMax((int) bytesTotal);
			// obj holds a boxed int status, so valueOf followed by parseInt recovers the number.
			int status = Integer.parseInt(String.valueOf(msg.obj));
			NSdkLogger.getInstance().debug("curent " + result + " || " + status);
			switch (status) {
			case DownloadManager.STATUS_PENDING:
				UpdateDownloader.progressDialog.setMessage("正在获取下载内容");
				break;
			case DownloadManager.STATUS_PAUSED:
				// Only for a paused download the manager is asked for the pause reason, which
				// picks the message.
				int reason = UpdateDownloader.instance.queryFailReason();
				switch (reason) {
				case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
					UpdateDownloader.progressDialog.setMessage("正在等待WIFI" + result);
					break;
				case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
					UpdateDownloader.progressDialog.setMessage("正在等待网络" + result);
					break;
				case DownloadManager.PAUSED_WAITING_TO_RETRY:
					UpdateDownloader.progressDialog.setMessage("等待重新下载" + result);
					// Retry pause: drops pending polls, removes this download and enqueues a new
					// one, and enqueueDownload starts polling again through startQuery.
					UpdateDownloader.instance.clearHandlerMessages();
					UpdateDownloader.instance.removeDownload();
					UpdateDownloader.instance.enqueueDownload();
					break;
				default:
					UpdateDownloader.progressDialog.setMessage("等待下载" + result);
					break;
				}
				
				break;
			case DownloadManager.STATUS_RUNNING:
				UpdateDownloader.progressDialog.setMessage("正在下载" + result);
				
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				UpdateDownloader.progressDialog.setMessage("下载成功" + result);
				UpdateDownloader.progressDialog.dismiss();
				// Nulling the static dialog keeps later messages from touching it and lets
				// showProgressDialog build a new one next time.
				UpdateDownloader.progressDialog = null;
				UpdateDownloader.instance.clearHandlerMessages();
				UpdateDownloader.downloading = false;
				
				break;
			case DownloadManager.STATUS_FAILED:
				UpdateDownloader.progressDialog.setMessage("下载失败" + result);
				UpdateDownloader.progressDialog.dismiss();
				UpdateDownloader.progressDialog = null;
				UpdateDownloader.instance.showToast("下载失败");
				UpdateDownloader.instance.clearHandlerMessages();
				UpdateDownloader.downloading = false;
				NSdkLogger.getInstance().debug("curent " + result + " || " + status);
				
				break;
			// Any other status ends tracking and shows a toast but leaves the dialog as it is.
			default:
				UpdateDownloader.instance.showToast("未知原因停止下载");
				UpdateDownloader.instance.clearHandlerMessages();
				UpdateDownloader.downloading = false;
				break;
			} 
		}
	}
}
