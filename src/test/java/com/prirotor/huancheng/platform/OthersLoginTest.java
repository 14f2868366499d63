package com.prirotor.huancheng.platform;

import static com.prirotor.huancheng.AppStartTest.count;
import static com.prirotor.huancheng.AppStartTest.logged;
import static com.prirotor.huancheng.AppStartTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.huanjian.jh.R;
import com.prirotor.huancheng.MainActivity;
import com.prirotor.huancheng.update.Api;
import com.prirotor.huancheng.update.Configs;
import com.prirotor.huancheng.util.DebugUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls into OthersLogin on the running MainActivity, down to the vendor stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OthersLoginTest {
	/**
	 * One section per key, each naming itself in n, so an assertion shows which section getSdkInfo
	 * chose.
	 */
	private static final String CONFIG = "{\"common\":{\"n\":\"common\"},\"1101\":{\"n\":\"channel\"},"
			+ "\"10501\":{\"n\":\"sub\"},\"test\":{\"n\":\"test\"}}";
	private MainActivity main;

	@Before
	public void start() {
		// Clears isLogined and isloadCLib, which an earlier test may have left set, before
		// MainActivity is built.
		OthersLogin.isLogined = false;
		MainActivity.isloadCLib = false;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(OthersLogin.INIT_FLAG);
	}

	private void configure(String key, String value) {
		// Loads a single key; the getSdkInfo cases set three keys in a row and need all three to
		// apply, so each load adds to the earlier keys.
		Configs.load(Collections.singletonMap(key, value));
	}

	@Test
	public void clickLogsInOnceThenSwitchUserCenterAndExitLogin() {
		View mainView = main.findViewById(R.id.main_view);
		// The click starts the login, and the view is expected to be unclickable right after.
		mainView.performClick();
		assertFalse(mainView.isClickable());
		signIn("carol");
		assertEquals("carol", OthersLogin.uid);
		// The session id ends in |2.1.0|youxifan after the sy session, as TyNSdkTest also checks.
		assertTrue(OthersLogin.sid, OthersLogin.sid.endsWith("|2.1.0|youxifan"));
		assertTrue(OthersLogin.isLogined && MainActivity.isloadCLib);
		assertNull(main.findViewById(R.id.main_view));
		assertTrue(logged("NSdk", "YouxifanNSdk has no toolbar"));

		OthersLogin.accountSwitch(main);
		assertTrue(logged("huancheng", "onAccountSwitch"));
		OthersLogin.userCenter(main);
		signIn("dave");
		assertEquals("dave", OthersLogin.uid);
		// Two logins, yet the placeholder is logged exactly once.
		assertEquals(1, count("Cocos2dxActivity", "placeholder shown"));

		OthersLogin.exitLogin(main);
		// exitLogin empties uid and sid rather than nulling them, and logs the second
		// onAccountSwitch.
		assertEquals("", OthersLogin.uid);
		assertEquals("", OthersLogin.sid);
		assertEquals(2, count("huancheng", "onAccountSwitch"));
	}

	@Test
	public void loginOnTheListedChannelsLeavesTheMainViewClickable() {
		// On channel 1063 the same click leaves the view clickable.
		configure("channelid", "1063");
		View mainView = main.findViewById(R.id.main_view);
		mainView.performClick();
		assertTrue(mainView.isClickable());
	}

	@Test
	public void getSdkInfoTakesTheSectionOfTheFirstHostThatAnswers() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only this path answers, so getSdkInfo must append /conf/android/config.conf to each
		// host; any other path gets the server's 404.
		server.createContext("/good/conf/android/config.conf", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = CONFIG.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// Three hosts in order: the first gets a 404, the second is port 1 where no server
			// runs, and only the third serves CONFIG, so the hosts are tried until one answers.
			configure("loginConfigURL", base + "/missing");
			configure("updateURL2", "http://127.0.0.1:1");
			configure("updateURL3", base + "/good");
			// Each case gives servertype, channelid_sub, channelid and the expected section: a
			// servertype naming a section wins, then the sub-channel, then the channel, and common
			// when none matches, as with 9, 777 and 888.
			String[][] cases = {{"test", "10501", "1101", "test"}, {"", "10501", "1101", "sub"},
					{"", "777", "1101", "channel"}, {"9", "777", "888", "common"}};
			for (String[] c : cases) {
				configure("servertype", c[0]);
				configure("channelid_sub", c[1]);
				configure("channelid", c[2]);
				JSONObject info = new JSONObject(OthersLogin.getSdkInfo(main));
				assertEquals(c[3], info.getJSONObject("loginIP").getString("n"));
				assertEquals("tianyue", info.getString("sdk_channel"));
			}
			configure("updateURL3", base + "/missing");
			// With no host answering, loginIP is an empty string instead of a section.
			assertEquals("", new JSONObject(OthersLogin.getSdkInfo(main)).getString("loginIP"));
		} finally {
			server.stop(0);
		}

		// A LoginIP= line in the debug file supplies the section itself; every host is gone by
		// now, so the file alone can yield debug.
		File debug = new File(DebugUtil.DEBUG_FILE);
		debug.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(debug);
		out.write("LoginIP={\"n\":\"debug\"}".getBytes("UTF-8"));
		out.close();
		try {
			JSONObject info = new JSONObject(OthersLogin.getSdkInfo(main));
			assertEquals("debug", info.getJSONObject("loginIP").getString("n"));
		} finally {
			debug.delete();
		}
	}

	@Test
	public void payViewStartsAPaymentOnlyFromThirteenPartsOfNumbers() {
		// Thirteen parts; the doPay log below matches gem60, 60 gems, count 1 and money 6 taken
		// from them.
		String parts = "0;gem60;60 gems;gems;6;10;1;60;3;u1;r7;Knight;12";
		OthersLogin.payView(main, parts);
		// Fifteen parts also pay while twelve don't, so three calls give two doPay entries.
		OthersLogin.payView(main, parts + ";ext;Zone Three");
		OthersLogin.payView(main, "0;gem60;60 gems;gems;6;10;1;60;3;u1;r7;Knight");
		assertEquals(2, count("YYReleaseSDK", "doPay GamePayInfo{productId=gem60, productName=60 gems, "
				+ "productCount=1, money=6"));
		assertEquals("unpaid: billing is not available", ShadowToast.getTextOfLatestToast());

		// Only the price part ;6; turns into six, as ;60; doesn't contain ;6;; the non-number ends
		// in a toast asking to restart the client and no third doPay.
		OthersLogin.payView(main, parts.replace(";6;", ";six;"));
		assertEquals("支付出现异常，请重启客户端", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count("YYReleaseSDK", "doPay"));
	}

	@Test
	public void payResultDialogNamesTheOutcome() {
		shadowOf(main).callOnActivityResult(1, 0, new Intent());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Success, failure and cancellation each get their own dialog text, and any other
		// pay_result gives an empty message.
		String[][] cases = {{"SUCCESS", "支付成功！"}, {"fail", "支付失败！"}, {"cancel", "用户取消了支付"},
				{"later", ""}};
		for (String[] c : cases) {
			shadowOf(main).callOnActivityResult(1, 0, new Intent().putExtra("pay_result", c[0]));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(c[1], shadowOf(dialog).getMessage().toString());
		}
	}

	@Test
	public void submitGameInfoCreatesTheRoleAndReportsToReYunOnItsChannel() {
		// The log puts Zone Three in zoneName and 3 in serverId with zoneId fixed at 1; on the
		// default channel nothing registers with ReYun.
		OthersLogin.submitGameInfo(main, "2,r7,Knight,12,3,Zone Three,1700000000");
		assertTrue(logged("YYReleaseSDK", "createRole GameInfo{zoneId=1, zoneName=Zone Three, serverId=3"));
		assertFalse(logged("ReYunGame", "register"));

		// On channel 1094 a leading 2 registers account r7 with ReYun, and a leading 1 logs it in
		// with level 12.
		configure("channelid", "1094");
		OthersLogin.submitGameInfo(main, "2,r7,Knight,12,3,Zone Three,1700000000");
		OthersLogin.submitGameInfo(main, "1,r7,Knight,12,3,Zone Three,1700000000");
		// Six parts, no time; across the four calls here and above the vendor logs only three
		// createRole entries.
		OthersLogin.submitGameInfo(main, "1,r7,Knight,12,3,Zone Three");
		assertTrue(logged("ReYunGame", "register account=r7"));
		assertTrue(logged("ReYunGame", "login account=r7 level=12"));
		assertEquals(3, count("YYReleaseSDK", "createRole"));
	}

	@Test
	public void eggAccountIsReadFromThePersistentFile() throws Exception {
		OthersLogin.eggusername = "before";
		OthersLogin.getEggAccountInfo(main);
		assertEquals("before", OthersLogin.eggusername);

		// The file sits at Api.SDCARD_PATH, then the app's data directory and PERSISTENT, holding
		// JSON with username and password.
		File file = new File(Api.SDCARD_PATH + main.getApplicationInfo().dataDir + "/PERSISTENT");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write("{\"username\":\"egg\",\"password\":\"pw\"}".getBytes("UTF-8"));
		out.close();
		try {
			OthersLogin.getEggAccountInfo(main);
		} finally {
			file.delete();
		}
		assertEquals("egg", OthersLogin.eggusername);
		assertEquals("pw", OthersLogin.eggpassword);
	}

	@Test
	public void backKeyExitsThroughTheVendorAndFinishes() {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
