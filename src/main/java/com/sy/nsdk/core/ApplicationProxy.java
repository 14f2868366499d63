package com.sy.nsdk.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Map;

/** A channel's share of the Application, created and driven by NSdkApplication. */
public interface ApplicationProxy {
	void setSdkConfig(Map<String, String> config);

	void onProxyAttachBaseContext(Application app, Context base);

	void onProxyCreate(Application app);

	void onProxyConfigurationChanged(Application app, Configuration newConfig);

	void onProxyTerminate(Application app);
}
