/*
 * The proxy is built in attachBaseContext, the earliest Application hook, so it exists before
 * onCreate and the later callbacks that use it. A missing or bad ApplicationProxy entry stops the
 * app at this point with an IllegalStateException.
 */
package com.sy.nsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.sy.nsdk.core.ApplicationProxy;
import com.sy.nsdk.util.SdkUtils;

import java.util.Map;

/**
 * The app's Application: creates the channel's ApplicationProxy that the config names, hands it
 * the config and forwards the Application callbacks to it.
 */
public class NSdkApplication extends Application {
	private ApplicationProxy proxy;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Map<String, String> config = SdkUtils.getConfig(base, SdkUtils.CONFIG_FILE);
		String className = config.get("ApplicationProxy");
		try {
			proxy = (ApplicationProxy) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load application proxy " + className, e);
		}
		// The config is set before onProxyAttachBaseContext, so the proxy can read it in that
		// first call.
		proxy.setSdkConfig(config);
		proxy.onProxyAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		proxy.onProxyCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		proxy.onProxyConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		// On terminate the proxy runs before the superclass, the reverse of the order in the other
		// callbacks.
		proxy.onProxyTerminate(this);
		super.onTerminate();
	}
}
