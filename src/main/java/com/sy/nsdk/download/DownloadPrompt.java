/*
 * Shows one of two alert dialogs, one for an unavailable network and one for too little storage.
 * Each has fixed Chinese text and a single button that only dismisses it.
 */
package com.sy.nsdk.download;

import android.app.AlertDialog;
import android.content.Context;

/** The dialogs that tell why an update can't be downloaded. */
class DownloadPrompt {
	private static final DownloadPrompt instance = new DownloadPrompt();

	static DownloadPrompt getInstance() {
		return instance;
	}

	void showNetworkUnavailable(Context context) {
		show(context, "网络不可用", "请检查网络连接后重新下载更新");
	}

	void showStorageInsufficient(Context context) {
		show(context, "存储空间不足", "存储空间不足以下载更新包，请清理后重试");
	}

	private void show(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
