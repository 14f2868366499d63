package com.sy.nsdk;

import static com.prirotor.huancheng.AppStartTest.logged;
import static com.prirotor.huancheng.AppStartTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.sy.nsdk.bean.NSAppInfo;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.sy.nsdk.exception.NSdkException;
import com.yaoyue.release.YYReleaseSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** com.sy.nsdk.NSdk with its configured channel, YouxifanNSdk, and the vendor stand-in behind. */
@RunWith(RobolectricTestRunner.class)
public class SyNSdkTest {
	private final List<String> answers = new ArrayList<String>();
	private Activity activity;
	/**
	 * Result kept by the setup's login listener for the login test.
	 */
	private NSLoginResult login;

	private <T> NSdkListener<T> record(final String call) {
		return new NSdkListener<T>() {
			@Override
			public void callback(int code, T data) {
				answers.add(call + " " + code);
			}
		};
	}

	@Before
	public void initAndLogin() {
		activity = Robolectric.setupActivity(Activity.class);
		NSdk.getInstance().init(activity, new NSAppInfo(), this.<String>record("init"));
		NSdk.getInstance().setAccountSwitchListener(this.<String>record("switch"));
		assertEquals("[init 10]", answers.toString());
		assertEquals("youxifan", NSdk.getInstance().getChannel());

		NSdk.getInstance().login(activity, new NSdkListener<NSLoginResult>() {
			@Override
			public void callback(int code, NSLoginResult result) {
				answers.add("login " + code);
				login = result;
			}
		});
		signIn("alice");
		// Drops the setup's answers, so each test compares only its own.
		answers.clear();
	}

	@Test
	public void loginAnswers20WithTheAccountAndAppSession() {
		assertEquals("alice", login.uid);
		assertTrue(login.sid, login.sid.matches("20315#[0-9a-f]+#[-0-9a-f]{36}"));
	}

	@Test
	public void payReachesDoPayAndAnswers31UntilPaid() {
		NSPayInfo payInfo = new NSPayInfo();
		payInfo.productId = "gem60";
		payInfo.productName = "60 gems";
		// buyNum reaches the vendor as productCount.
		payInfo.buyNum = 2;
		payInfo.price = 6;
		NSdk.getInstance().pay(activity, payInfo, this.<String>record("pay"));
		assertTrue(logged("YYReleaseSDK", "doPay GamePayInfo{productId=gem60, productName=60 gems, "
				+ "productCount=2, money=6, cpOrderId="));
		assertEquals("[pay 31]", answers.toString());

		// The static paid flag makes doPay answer paySuccess, which comes up as 30; it is reset in
		// finally because a static outlives the test.
		ReflectionHelpers.setStaticField(YYReleaseSDK.class, "paid", true);
		try {
			NSdk.getInstance().pay(activity, payInfo, this.<String>record("pay"));
		} finally {
			ReflectionHelpers.setStaticField(YYReleaseSDK.class, "paid", false);
		}
		assertEquals("[pay 31, pay 30]", answers.toString());
	}

	@Test
	public void cancelledLoginAnswers21() {
		NSdk.getInstance().login(activity, this.<NSLoginResult>record("login"));
		// Cancel answers onError(2), which comes up as 21.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[login 21]", answers.toString());
	}

	@Test
	public void submitGameInfoCreatesTheRoleAndVipInfoNeedsALogin() throws Exception {
		NSRoleInfo role = new NSRoleInfo();
		role.roleId = "r7";
		role.roleName = "Knight";
		role.roleLevel = "12";
		role.zoneId = "3";
		role.zoneName = "Zone 3";
		NSdk.getInstance().submitGameInfo(activity, role);
		// The role's zoneId 3 reaches the vendor as serverId, while GameInfo carries zoneId 1 and
		// vipLevel 1.
		assertTrue(logged("YYReleaseSDK", "createRole GameInfo{zoneId=1, zoneName=Zone 3, serverId=3, "
				+ "roleId=r7, roleName=Knight, roleLevel=12, vipLevel=1}"));

		// With alice signed in, getVipInfo answers 41.
		NSdkExt.getInstance().getVipInfo(activity, "alice", this.<String>record("vip"));
		assertEquals("[vip 41]", answers.toString());
		// A second init leaves no signed-in user, so getVipInfo then throws NSdkException instead
		// of answering.
		NSdk.getInstance().init(activity, new NSAppInfo(), this.<String>record("init"));
		try {
			NSdkExt.getInstance().getVipInfo(activity, "alice", this.<String>record("vip"));
			fail("getVipInfo without a logged-in user");
		} catch (NSdkException expected) {
		}
	}

	@Test
	public void logoutAndAccountSwitchAnswer60OnceAndExit50() {
		NSdk.getInstance().logout(activity);
		NSdk.getInstance().accountSwitch(activity);
		NSdk.getInstance().exit(activity, this.<Void>record("exit"));
		assertEquals("[switch 60, exit 50]", answers.toString());
	}
}
