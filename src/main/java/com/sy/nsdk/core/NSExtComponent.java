package com.sy.nsdk.core;

import android.app.Activity;

import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSRoleInfo;

/** The extra calls of a channel; NSdk.submitGameInfo and NSdkExt reach them. */
public abstract class NSExtComponent {
	public abstract void submitLoginGameRole(Activity activity, NSRoleInfo roleInfo);

	/** Channels that have VIP info answer 40 with it; by default there is none. */
	public void getVipInfo(Activity activity, String uid, NSdkListener<String> listener) {
		listener.callback(41, "this channel offers no VIP info");
	}
}
