package com.yongyong.nsdk.core;

import android.app.Activity;

import com.sy.nsdk.util.NSdkLogger;
import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.bean.NSPayInfo;

public abstract class AbstractChannelSdk implements ChannelSdk {
	protected NSdk nsdk = NSdk.getInstance();
	protected NSdkLogger log = NSdkLogger.getInstance();
	protected ExtComponent extComponent;

	/** Hands the game's privateField on as exJson, with the pay callback URL of the config. */
	@Override
	public final void pay(Activity context, NSPayInfo payInfo, String callbackUrl) {
		startPay(context, payInfo, payInfo.privateField, callbackUrl);
	}

	protected abstract void startPay(Activity context, NSPayInfo payInfo, String exJson,
			String callbackUrl);
}
