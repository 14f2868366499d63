package com.prirotor.huancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huanjian.jh.R;
import com.prirotor.huancheng.platform.OthersLogin;
import com.sy.nsdk.youxifan.v4_2_0.YouxifanSplActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does: the splash, then after its 2 s the game's MainActivity.
 * It prints what the screen then shows; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensMainActivityWhichInitsTheSdk() throws Exception {
		assertTrue(logged("YYReleaseSDK", "onAppCreate"));
		YouxifanSplActivity splash = Robolectric.setupActivity(YouxifanSplActivity.class);
		// Waits past the splash's 2 s in real time, then runs what the main looper holds so the
		// splash can start its successor.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Builds MainActivity from the splash's intent and takes it to resumed; the test expects
		// this setup to show the init_success toast and set INIT_FLAG.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		String toast = ShadowToast.getTextOfLatestToast();
		assertEquals(main.getString(R.string.init_success), toast);
		assertTrue(OthersLogin.INIT_FLAG);

		System.out.println("== screen after start ==");
		System.out.println("activity: " + main.getClass().getName() + " (resumed)");
		View content = main.findViewById(R.id.main_view);
		System.out.println("main view: \"" + ((TextView) content).getText() + "\", clickable="
				+ content.isClickable());
		System.out.println("toast: " + toast);
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + (dialog == null ? "none" : dialog));
	}

	/** Signs account in at the vendor stand-in's login dialog. */
	public static void signIn(String account) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the OK click left on the main looper, so the login answer has arrived when
		// signIn returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static boolean logged(String tag, String text) {
		return count(tag, text) > 0;
	}

	/**
	 * Counts the entries under tag whose message contains text; ShadowLog keeps every entry of the
	 * test, so earlier calls count too.
	 */
	public static int count(String tag, String text) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			n += item.msg.contains(text) ? 1 : 0;
		}
		return n;
	}
}
