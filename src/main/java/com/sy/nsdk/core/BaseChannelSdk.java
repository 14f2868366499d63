/*
 * A base for channels that fixes how payments start and supplies toolbar and platform calls that
 * do nothing except write a log line.
 */
package com.sy.nsdk.core;

import android.app.Activity;

import com.sy.nsdk.NSdk;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.util.NSdkLogger;

import java.util.UUID;

public abstract class BaseChannelSdk implements ChannelSdk {
	/**
	 * Captured when the channel is constructed; getInstance returns the single NSdk, which is the
	 * same one that loaded this channel.
	 */
	protected NSdk nsdk = NSdk.getInstance();
	protected NSdkLogger log = NSdkLogger.getInstance();

	/** Gives each payment a fresh order id and hands the game's privateField on as ext. */
	@Override
	public final void pay(Activity activity, NSPayInfo payInfo) {
		// A random UUID with its four dashes removed, which leaves 32 hex characters; a retried
		// payment gets a new id, and because pay is final, subclasses can't skip this step.
		String orderId = UUID.randomUUID().toString().replace("-", "");
		startPay(activity, payInfo, orderId, payInfo.privateField);
	}

	protected abstract void startPay(Activity activity, NSPayInfo payInfo, String orderId, String ext);

	@Override
	public void showToolBar(Activity activity) {
		log.debug(getClass().getSimpleName() + " has no toolbar");
	}

	@Override
	public void hideToolBar(Activity activity) {
		log.debug(getClass().getSimpleName() + " has no toolbar");
	}

	@Override
	public void platform(Activity activity) {
		log.debug(getClass().getSimpleName() + " has no platform");
	}
}
