package com.sy.nsdk;

import android.app.Activity;

import com.sy.nsdk.exception.NSdkException;

/** Calls beyond the core: they go to the channel's ext component once a user is logged in. */
public class NSdkExt {
	private static final NSdkExt instance = new NSdkExt();

	public static NSdkExt getInstance() {
		return instance;
	}

	public void getVipInfo(Activity activity, String uid, NSdkListener<String> listener)
			throws NSdkException {
		NSdk nsdk = NSdk.getInstance();
		if (nsdk.state != SDKState.Logined) {
			throw new NSdkException("getVipInfo needs a logged-in user");
		}
		nsdk.channel.getNSExtComponent().getVipInfo(activity, uid, listener);
	}
}
