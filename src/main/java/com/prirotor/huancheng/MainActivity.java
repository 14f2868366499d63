/*
 * Startup runs in a fixed order: the game config is read from assets into Configs, the layout is
 * set and its click handler attached, and only then does OthersLogin.initSDK run, so the view and
 * its handler exist before init starts. Login is gated twice: a click does nothing until
 * OthersLogin.INIT_FLAG is true, and after one attempt the view stays unclickable until
 * setMainViewCanClicked is called. Each overridden callback other than onCreate and onKeyDown
 * calls the superclass first and then the matching method of the com.yongyong.nsdk NSdk singleton.
 */
package com.prirotor.huancheng;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.huanjian.jh.R;
import com.prirotor.huancheng.platform.OthersLogin;
import com.prirotor.huancheng.update.Configs;
import com.prirotor.huancheng.util.LogUtil;
import com.sy.nsdk.util.SdkUtils;
import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.NSdkListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: inits the SDK, and a click on the main view logs in, after which the
 * Cocos entry takes the screen. The back key asks the SDK to exit.
 */
public class MainActivity extends Cocos2dxActivity {
	/** The game's platform info: channel ids, game ids and config server bases. */
	static final String GAME_CONFIG = "game_config.properties";
	/** Steps of the collect log. */
	public static final String openSDK = "openSDK";
	public static final String loginGame = "loginGame";

	/**
	 * Set in onCreate to this activity, so it is null before the first onCreate and afterwards
	 * holds the most recently created instance.
	 */
	public static Context context;
	public static boolean isloadCLib = false;
	/**
	 * The view whose click starts login; its clickable flag also serves as the guard against
	 * starting login twice.
	 */
	private View mainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getPlatformInfo(this, 1);
		setContentView(R.layout.activity_main);
		mainView = findViewById(R.id.main_view);
		mainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click that comes before init has finished is ignored and leaves the view
				// clickable, so a later tap can still log in.
				if (OthersLogin.INIT_FLAG) {
					// Turned off before login starts so a second tap can't open another login;
					// setMainViewCanClicked turns it back on.
					mainView.setClickable(false);
					OthersLogin.login(MainActivity.this);
				}
			}
		});
		OthersLogin.initSDK(this);
	}

	/**
	 * Re-arms the login click that the click handler disabled.
	 */
	public void setMainViewCanClicked() {
		mainView.setClickable(true);
	}

	/**
	 * Only writes the pair to the debug log as "collectLog step=value"; nothing else is done with
	 * it.
	 */
	public static void sendcollectLog(String step, String value) {
		LogUtil.LogDebug("collectLog " + step + "=" + value);
	}

	/**
	 * The context argument is not used; this loads the native library named "game" through
	 * Cocos2dxActivity.
	 */
	public static void loadCLib(Context context) {
		Cocos2dxActivity.loadNativeLibrary("game");
	}

	/** Loads the game config into Configs; from tells who asked (1 onCreate, 2 getSdkInfo). */
	public static void getPlatformInfo(Context context, int from) {
		LogUtil.LogDebug("getPlatformInfo from " + from);
		// Configs.load merges, so a second call (from 2) overwrites the keys present in the file
		// and keeps all the others.
		Configs.load(SdkUtils.getConfig(context, GAME_CONFIG));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go to Cocos2dxActivity's own handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// The exit flow belongs to the channel: the activity closes only when the SDK answers with
		// code 50, and any other code leaves the game running.
		NSdk.getInstance().exit(this, new NSdkListener<Void>() {
			@Override
			public void callback(int code, Void data) {
				if (code == 50) {
					finish();
				}
			}
		});
		// Returning true consumes the back key, so the default finish doesn't run while the SDK's
		// exit flow is open.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// NSdk sees each result before OthersLogin does, and both receive every request code.
		NSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
		OthersLogin.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NSdk.getInstance().onConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		NSdk.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		NSdk.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		NSdk.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NSdk.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		NSdk.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		NSdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NSdk.getInstance().onDestroy(this);
	}
}
