/*
 * Stand-in for the Cocos2d-x engine's activity. The engine (its GL surface and the game's native
 * library) isn't here: init() shows a plain placeholder where the game's surface would be, and a
 * native library that the game asks for is only recorded in the log.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	public void init() {
		View surface = new View(this);
		surface.setBackgroundColor(0xFF1B3A5C);
		setContentView(surface);
		Log.i(TAG, "game surface placeholder shown");
	}

	public static void loadNativeLibrary(String name) {
		Log.i(TAG, "native library " + name + " requested (recorded only, no .so here)");
	}
}
