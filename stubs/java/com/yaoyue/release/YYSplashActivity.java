/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): the SDK's splash screen, a plain
 * coloured placeholder.
 */
package com.yaoyue.release;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class YYSplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(0xFFE8A33D);
		setContentView(splash);
	}
}
