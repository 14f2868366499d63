package com.yongyong.nsdk.core;

import android.app.Activity;

import com.yongyong.nsdk.bean.NSRoleInfo;

/** The extra calls of a channel; NSdk.submitGameInfo reaches them. */
public abstract class ExtComponent {
	public abstract void submitLoginGameRole(Activity context, NSRoleInfo roleinfo);
}
