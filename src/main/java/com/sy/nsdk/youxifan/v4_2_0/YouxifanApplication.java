/*
 * Forwards application lifecycle events received through ApplicationProxy to the YYReleaseSDK
 * singleton, passing the Application along with each event.
 */
package com.sy.nsdk.youxifan.v4_2_0;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.sy.nsdk.core.ApplicationProxy;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.YYSDKApplication;

import java.util.Map;

	public class YouxifanApplication extends YYSDKApplication implements ApplicationProxy{

	/**
	 * Config values are not used by this class.
	 */
	@Override
	public void setSdkConfig(Map<String, String> map) {}

	@Override
	public void onProxyAttachBaseContext(Application app, Context base) {
		// The base context comes first here, then the Application.
		YYReleaseSDK.getInstance().onAppAttachBaseContext(base,app);
	}

	@Override
	public void onProxyConfigurationChanged(Application app, Configuration newConfig) {
		YYReleaseSDK.getInstance().onAppConfigurationChanged(newConfig, app);
	}

	@Override
	public void onProxyCreate(Application app) {
		YYReleaseSDK.getInstance().onAppCreate(app);
	}

	@Override
	public void onProxyTerminate(Application app) {
		 YYReleaseSDK.getInstance().onAppTerminate(app);
	}

}
