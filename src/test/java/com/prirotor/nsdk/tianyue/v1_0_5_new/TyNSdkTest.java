/*
 * Checks the game-facing com.yongyong.nsdk NSdk, configured for tianyue, over the sy NSdk beneath
 * it: the codes it passes up for login, switch, exit and pay, the pay defaults it fills and the
 * role times it stamps. Most tests put Recording in place of the sy channel to choose its answer
 * and see what reaches it.
 */
package com.prirotor.nsdk.tianyue.v1_0_5_new;

import static com.prirotor.huancheng.AppStartTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sy.nsdk.SDKState;
import com.sy.nsdk.core.NSExtComponent;
import com.sy.nsdk.youxifan.v4_2_0.YouxifanNSdk;
import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.NSdkListener;
import com.yongyong.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRoleInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The game's NSdk with TyNSdk, its configured channel, over the sy NSdk and Youxifan. */
@RunWith(RobolectricTestRunner.class)
public class TyNSdkTest {
	/**
	 * Each listener appends call and code here, so a test compares the whole order of answers as
	 * one string.
	 */
	private final List<String> answers = new ArrayList<String>();
	private Activity activity;

	/** A sy channel that records what TyNSdk hands down and answers with a chosen code. */
	static class Recording extends YouxifanNSdk {
		/**
		 * Code handed up on each login and pay, set by the test before each call.
		 */
		int answer;
		com.sy.nsdk.bean.NSPayInfo payInfo;
		com.sy.nsdk.bean.NSRoleInfo roleInfo;

		@Override
		public void login(Activity activity) {
			// Answers at once with a failed result carrying the chosen code, so no dialog is
			// needed.
			nsdk.onLoginCallback(answer, new com.sy.nsdk.bean.NSLoginResult("", "", "no", false),
					SDKState.Inited);
		}

		@Override
		protected void startPay(Activity activity, com.sy.nsdk.bean.NSPayInfo payInfo,
				String orderId, String ext) {
			this.payInfo = payInfo;
			// Keeps the converted payInfo for the asserts, then answers with the chosen code.
			nsdk.onPayCallback(answer, "answer " + answer);
		}

		@Override
		public NSExtComponent getNSExtComponent() {
			return new NSExtComponent() {
				@Override
				public void submitLoginGameRole(Activity activity, com.sy.nsdk.bean.NSRoleInfo role) {
					roleInfo = role;
				}
			};
		}
	}

	private <T> NSdkListener<T> record(final String call) {
		return new NSdkListener<T>() {
			@Override
			public void callback(int code, T data) {
				answers.add(call + " " + code);
			}
		};
	}

	private Recording recording() {
		Recording channel = new Recording();
		// Swaps the channel field of the sy singleton, so what TyNSdk hands down reaches the
		// Recording.
		ReflectionHelpers.setField(com.sy.nsdk.NSdk.getInstance(), "channel", channel);
		return channel;
	}

	@Before
	public void init() {
		activity = Robolectric.setupActivity(Activity.class);
		NSdk.getInstance().init(activity, new NSAppInfo(), this.<String>record("init"));
		NSdk.getInstance().setAccountSwitchListener(this.<String>record("switch"));
		// init answers 10 once; the list is cleared afterwards so each test sees only its own
		// answers.
		assertEquals("[init 10]", answers.toString());
		assertEquals("tianyue", NSdk.getInstance().getChannel());
		answers.clear();
	}

	@Test
	public void loginAnswers20WithSidVersionAndChannelThenSwitchAndExit() {
		final NSLoginResult[] login = new NSLoginResult[1];
		NSdk.getInstance().login(activity, new NSdkListener<NSLoginResult>() {
			@Override
			public void callback(int code, NSLoginResult result) {
				answers.add("login " + code);
				login[0] = result;
			}
		});
		signIn("bob");
		assertEquals("bob", login[0].uid);
		// A fixed prefix, the hex hash of the account and a 36-character UUID, here followed by
		// |2.1.0|youxifan.
		assertTrue(login[0].sid, login[0].sid.matches("20315#[0-9a-f]+#[-0-9a-f]{36}\\|2\\.1\\.0\\|youxifan"));

		NSdk.getInstance().accountSwitch(activity);
		NSdk.getInstance().exit(activity, this.<Void>record("exit"));
		// The switch reaches the listener set in init as 60; exit answers 50.
		assertEquals("[login 20, switch 60, exit 50]", answers.toString());
	}

	@Test
	public void failedLoginsAnswer21ExceptCode23() {
		Recording channel = recording();
		for (int code : new int[] {21, 22, 23, 24}) {
			channel.answer = code;
			NSdk.getInstance().login(activity, this.<NSLoginResult>record("login"));
		}
		// Four codes, three answers: 21, 22 and 24 all come up as 21, while 23 gives none.
		assertEquals("[login 21, login 21, login 21]", answers.toString());
	}

	@Test
	public void payFillsDefaultsKeepsTheServerNameAndMapsTheAnswers() {
		Recording channel = recording();
		NSPayInfo payInfo = new NSPayInfo();
		payInfo.price = 6;
		payInfo.serverId = 3;
		payInfo.serverName = "Zone Three";
		payInfo.privateField = "ext-1";
		for (int code : new int[] {30, 31, 32, 33, 35, 36}) {
			channel.answer = code;
			NSdk.getInstance().pay(activity, payInfo, this.<String>record("pay"));
		}
		// Six codes, five answers: 30, 31, 33 and 35 pass through, 36 comes up as 34, and 32 gives
		// none.
		assertEquals("[pay 30, pay 31, pay 33, pay 35, pay 34]", answers.toString());
		com.sy.nsdk.bean.NSPayInfo sent = channel.payInfo;
		// Unset fields get defaults: ratio 10, buyNum 1, roleLevel 1 and coinNum 60, which is
		// price 6 times ratio 10.
		assertEquals(10, sent.ratio);
		assertEquals(1, sent.buyNum);
		assertEquals(60, sent.coinNum);
		assertEquals(1, sent.roleLevel);
		assertEquals("Zone Three", sent.serverName);
		assertEquals("ext-1", sent.privateField);

		payInfo.serverName = null;
		NSdk.getInstance().pay(activity, payInfo, this.<String>record("pay"));
		// A null serverName becomes serverId 3 with 服 appended.
		assertEquals("3服", channel.payInfo.serverName);
	}

	@Test
	public void submitGameInfoStampsTheRoleTimesInSeconds() {
		Recording channel = recording();
		NSRoleInfo role = new NSRoleInfo();
		role.roleId = "r7";
		// The given ctime of 1 is replaced by the current time in seconds, which the bounds below
		// check.
		role.roleCtime = "1";
		long before = System.currentTimeMillis() / 1000;
		NSdk.getInstance().submitGameInfo(activity, role);
		long ctime = Long.parseLong(channel.roleInfo.roleCtime);
		assertTrue(ctime >= before && ctime <= System.currentTimeMillis() / 1000);
		assertEquals("r7", channel.roleInfo.roleId);
	}
}
