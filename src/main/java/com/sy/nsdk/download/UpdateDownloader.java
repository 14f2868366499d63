/*
 * Runs an update download through the system DownloadManager and shows its progress in a modal
 * dialog. startDownload must come first: it stores the context, builds the ProgressHandler on the
 * calling thread's looper, and then hands the URL to the browser or reuses, installs or
 * re-enqueues a saved download. enqueueDownload checks network, storage and free space, enqueues
 * the request, saves its id and starts polling. queryProgress reads the download's row and sends
 * it to ProgressHandler, which updates the dialog and calls back here for retries and cleanup. The
 * instance, the dialog and the downloading flag are static so that ProgressHandler and the
 * lifecycle hooks share them.
 */
package com.sy.nsdk.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sy.nsdk.bean.NSUpdateInfo;
import com.sy.nsdk.util.NSdkLogger;
import com.sy.nsdk.util.SdkUtils;

public class UpdateDownloader {
	/**
	 * Posted onto progressHandler by startQuery; clearHandlerMessages removes it along with any
	 * queued messages.
	 */
	final DownloadQueryTask queryTask = new DownloadQueryTask(this);
	/**
	 * True from a successful enqueue until ProgressHandler sees an end status;
	 * resumeProgressDialog shows the dialog only while it is set.
	 */
	static boolean downloading = false;
	private Context context;
	static UpdateDownloader instance;
	private DownloadManager downloadManager;
	private String downloadDir = "/NSDKDownload/";
	/**
	 * Id of the request enqueued by this instance; it stays 0 until enqueueDownload runs, and
	 * startQuery does not poll while it is 0.
	 */
	private long downloadId;
	NSdkLogger logger = NSdkLogger.getInstance();
	static ProgressDialog progressDialog;
	ProgressHandler progressHandler;  
    public static NSUpdateInfo updateInfo;
	
	private UpdateDownloader() {}
	
	/**
	 * Lazily creates the one shared instance, which ProgressHandler reaches through the static
	 * field.
	 */
	public static UpdateDownloader getInstance() {
		if(instance == null) {
			instance = new UpdateDownloader();
		}
		return instance;
	}
	
	void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Brings the dialog back after dismissProgressDialog hid it; dismiss does not null the field,
	 * so the same dialog is shown again.
	 */
	public static void resumeProgressDialog() {
		if(null != progressDialog && downloading && !progressDialog.isShowing()) {
			progressDialog.show();
			Log.i("NSdk", "progressDialog show onResume");
		}
	}
	
	public static void dismissProgressDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Filters by paused status only, not by id, and returns the reason of the first paused row, or
	 * 0 when there is none.
	 */
	final int queryFailReason() {
		Query query = new Query();
		query.setFilterByStatus(DownloadManager.STATUS_PAUSED);
		Cursor c = downloadManager.query(query);
		final int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_REASON);
		int reason = 0;
		if (c.moveToNext()) {
			reason = c.getInt(columnIndex);
		}
		c.close();
		return reason;
	}

	final void removeDownload() {
		downloadManager.remove(downloadId);
	}
	
	private void startQuery() {
		if(downloadId != 0){
			showProgressDialog();
			progressHandler.post(queryTask);
			logger.debug("startQuery download running ");
		}
	}
	
	/**
	 * Sends one snapshot per call; a row whose total size is not yet positive, as while the size
	 * is unknown, sends nothing.
	 */
	final void queryProgress() {
		Query query = new Query();  
        query.setFilterById(downloadId);  
        Cursor c = downloadManager.query(query);  
        if(c!=null) {
        	try {
        		if(c.moveToFirst()) {
                	logger.debug("c.moveToFirst");
                	int bytesSoFar = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));  
                    int bytesTotal = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));  
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));  
                    Message message = Message.obtain();
                    if(bytesTotal > 0){
                    	message.what = 1001;
						message.arg1 = bytesSoFar;
						message.arg2 = bytesTotal;
						message.obj = status;
						progressHandler.sendMessage(message);
					}
                }
        	} finally {
        		c.close(); 
        	}
		}
    }
	
	/**
	 * Builds the dialog once and keeps it; back and outside touches cannot cancel it, so it closes
	 * only through ProgressHandler or dismissProgressDialog.
	 */
	private void showProgressDialog() {
		if(null == progressDialog){
			progressDialog = new ProgressDialog(context);  
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
			progressDialog.setMessage("正在获取下载内容...");  
			progressDialog.setIndeterminate(false);  
			progressDialog.setCancelable(false);  
			progressDialog.setCanceledOnTouchOutside(false);  
		}
		if(!progressDialog.isShowing()){
			progressDialog.show();  
		}
	}  
	
	/**
	 * Returns the row's status, or 0 when the cursor is null or no row exists for the id, which
	 * startDownload treats as no record.
	 */
	public int getDownloadStatus(long downloadId) {
		Query query = new Query();
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		if(c!=null) {
			try{
				if (c.moveToFirst()) {
					return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				}
			}finally{
				c.close();
			}
		}
		return 0;
	}
	
	@SuppressLint("NewApi") public void startDownload(Context context, NSUpdateInfo nsUpdateInfo) {
		this.context = context;  
		// The context must be an Activity or this cast throws; the handler binds to the current
		// thread's looper.
		progressHandler = new ProgressHandler((Activity)context);
		UpdateDownloader.updateInfo = nsUpdateInfo;
		// From API level N (24) on, the download always goes through the browser and nothing below
		// runs.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			DownloadUtils.downloadByBrowser(context, updateInfo.downloadUrl);
			return ;
		}
		NSdkLogger.getInstance().debug("startDownload NSUpdateInfo =" + nsUpdateInfo.toString());
		if(!DownloadUtils.isDownloadManagerEnabled(context)){
			DownloadUtils.downloadByBrowser(context, updateInfo.downloadUrl);
			return ;
		}
		if (downloadManager==null)
			downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
		long savedDownloadId = DownloadUtils.getSavedDownloadId(context);
		logger.debug("下载前 获取本地保存 downloadId = " + savedDownloadId);
		// -1 means no id was saved, so a fresh download starts.
		if(savedDownloadId == -1){
			enqueueDownload();
			return ;
		}
		int status = getDownloadStatus(savedDownloadId);
		switch (status) {
		// Running, paused and pending only log: no dialog or polling starts for the saved id.
		case DownloadManager.STATUS_RUNNING:
			logger.debug("downloadId 进行=" + savedDownloadId + " ,status = STATUS_RUNNING");
			break;
		case DownloadManager.STATUS_PAUSED:
			logger.debug("downloadId 暂停=" + savedDownloadId + " ,status = STATUS_PAUSED");
			break;
		case DownloadManager.STATUS_PENDING:
			logger.debug("downloadId 延时=" + savedDownloadId + " ,status = STATUS_PENDING");
			break;
		case DownloadManager.STATUS_SUCCESSFUL:
			logger.debug("downloadId=" + savedDownloadId + "获取到有已下载的包 ,status = STATUS_SUCCESSFUL");
			Uri downloadUri = downloadManager.getUriForDownloadedFile(savedDownloadId);
			// A successful row whose file can no longer be resolved is downloaded again.
			if(downloadUri != null) {
				logger.debug("init start install apk");
				DownloadUtils.installApk(context, savedDownloadId);
			} else {
				enqueueDownload();
			}
			break;
		case DownloadManager.STATUS_FAILED:
			logger.debug("download failed " + savedDownloadId);
			enqueueDownload();
			break;
		// no download record found for this id
		case 0:
			logger.debug("downloadId=" + savedDownloadId + " 无任何状态, status = STATUS_UN_FIND");
			enqueueDownload();
			break;
		default:
			logger.debug("downloadId=" + savedDownloadId + " ,status = " + status);
			break;
		}
	}
	
	@SuppressLint("NewApi") public void enqueueDownload() {
		try {
			if(!SdkUtils.isNetworkAvailable(context)){
				DownloadPrompt.getInstance().showNetworkUnavailable(context);
				return ;
			}
			if(!DownloadUtils.isSdCardMounted()){
				Toast.makeText(context, "sd卡不存在", Toast.LENGTH_SHORT).show();
				logger.error("sdcard 没有正常挂载");
				return ;
			}
			long usableSize = DownloadUtils.getAvailableSdSize();
			// pkgSize is a megabyte count: "50" gives 52,428,800 bytes, and free space must be
			// larger than that.
			long usedSize = Integer.parseInt(updateInfo.pkgSize) * 1024 * 1024;
			logger.debug("可用sd内存=" + usableSize / 1024 / 1024 + " 包体大小=" + updateInfo.pkgSize);
			Request request = new Request(Uri.parse(updateInfo.downloadUrl));
			request.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);
			if(usableSize <= usedSize) {
				DownloadPrompt.getInstance().showStorageInsufficient(context);
				return ;
			}
			// Creates the public folder so that the request's destination exists.
			Environment.getExternalStoragePublicDirectory(downloadDir).mkdir();
			request.setDestinationInExternalPublicDir(downloadDir, updateInfo.getApkName());
			// The full file path is kept statically in NSUpdateInfo for other code to read.
			NSUpdateInfo.downPath = Environment.getExternalStorageDirectory().getAbsolutePath() + downloadDir + updateInfo.getApkName(); 
			logger.debug("文件下载路径位置" + NSUpdateInfo.downPath);
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setTitle(DownloadUtils.getAppName(context));
			request.setDescription(updateInfo.updateInfos);
			request.setVisibleInDownloadsUi(true);
			downloadId = downloadManager.enqueue(request);
			downloading = true;
			// The saved id lets a later startDownload find and reuse this request.
			DownloadUtils.saveDownloadId(context, downloadId);
			logger.debug("加入下载队列，保存下载id" + downloadId);
			startQuery();
		} catch (Exception e) {
			logger.error("DownloadManager downloading error" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Removes every queued message and posted runnable, which stops polling.
	 */
	public void clearHandlerMessages(){
		if(null != progressHandler){
			progressHandler.removeCallbacksAndMessages(null);
		}
		logger.debug(" handler 清空消息");
	}

}
