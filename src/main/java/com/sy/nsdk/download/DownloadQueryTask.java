package com.sy.nsdk.download;

/** Reads the download's progress, then again a second later while it is still downloading. */
class DownloadQueryTask implements Runnable {
	private final UpdateDownloader downloader;

	DownloadQueryTask(UpdateDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		downloader.queryProgress();
		if (UpdateDownloader.downloading) {
			downloader.progressHandler.postDelayed(this, 1000);
		}
	}
}
