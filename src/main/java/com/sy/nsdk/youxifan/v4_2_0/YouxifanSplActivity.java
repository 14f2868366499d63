/*
 * Shows the YYSplashActivity splash, then after about two seconds opens the game activity named by
 * the GameMainActivity config value and closes itself.
 */
package com.sy.nsdk.youxifan.v4_2_0;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sy.nsdk.util.NSdkLogger;
import com.sy.nsdk.util.SdkUtils;
import com.yaoyue.release.YYSplashActivity;

public class YouxifanSplActivity extends YYSplashActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait runs off the UI thread and the launch is posted back to it; an interrupt skips
		// the launch.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2000);
					runOnUiThread(new Runnable() {	
						@Override
						public void run() {
							startGameActivity();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}) .start();
	}
	
    final void startGameActivity() {
        NSdkLogger.getInstance().debug("启动主界面 startGameActivity");
        String clsName = SdkUtils.getConfigValue(this, "GameMainActivity");
        // An empty config value leaves the splash open and only logs an error; a class that cannot
        // be loaded or started is logged as well.
        if(TextUtils.isEmpty(clsName)) {
        	NSdkLogger.getInstance().error("无法打开游戏主界面");
        } else {
        	try {
		        Class<?> cls = Class.forName(clsName);
		        Intent intent = new Intent(YouxifanSplActivity.this, cls);
		        startActivity(intent);
		        finish();
        	} catch(Exception e) {
        		NSdkLogger.getInstance().exception("Show the main activity exception:", e);
        	}
        }
    }
}
