package com.sy.nsdk.bean;

/** An update to download: its URL, its size in MB and the text that describes it. */
public class NSUpdateInfo {
	/** Where the last enqueued download is written. */
	public static String downPath;

	public String downloadUrl;
	public String pkgSize;
	public String updateInfos;

	/** The last part of the download URL, without its query. */
	public String getApkName() {
		String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return query < 0 ? name : name.substring(0, query);
	}

	@Override
	public String toString() {
		return "NSUpdateInfo{downloadUrl=" + downloadUrl + ", pkgSize=" + pkgSize
				+ ", updateInfos=" + updateInfos + "}";
	}
}
