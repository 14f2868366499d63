/*
 * Bridges the Cocos game activity and the NSdk SDK through static methods and shared static
 * fields. initSDK must run first and sets INIT_FLAG from the SDK callback. login then stores sid
 * and uid from a successful login callback and starts the Cocos entry once, guarded by isLogined.
 * getSdkInfo later reads that sid and uid, fetches a login configuration over HTTP and builds a
 * JSON string for the game backend. exitLogin and releaseObjects clear the session fields, while
 * payView, onActivityResult and submitGameInfo turn delimited strings from the game into SDK beans
 * and show the outcome to the player.
 */
package com.prirotor.huancheng.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.huanjian.jh.R;
import com.reyun.sdk.ReYunGame;
import com.prirotor.huancheng.Const;
import com.prirotor.huancheng.MainActivity;
import com.prirotor.huancheng.update.Api;
import com.prirotor.huancheng.update.Configs;
import com.prirotor.huancheng.util.DebugUtil;
import com.prirotor.huancheng.util.LogUtil;
import com.prirotor.huancheng.util.NetworkUtil;
import com.prirotor.huancheng.util.PhoneInfoUtil;
import com.prirotor.huancheng.util.PreferenceUtil;
import com.yongyong.nsdk.NSdk;
import com.yongyong.nsdk.NSdkListener;
import com.yongyong.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRoleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android登录接入类
 */

public class OthersLogin {

	/**
	 * Set to false at the start of initSDK and to true only in its callback when the code is 10,
	 * so it stays false if init throws or reports any other code.
	 */
	public static boolean INIT_FLAG = false; // 用于判断是否初始化成功
	/**
	 * Set only by initCocos2dxActivity and nothing in this class resets it, so every later
	 * successful login, including one started through userCenter, skips the Cocos initialization.
	 */
	public static boolean isLogined = false; // 用于检测是否登录，防止多次登录导致Cocos游戏入口多次初始化

	public static String lastLoginName = "";
	public static String lastLoginPwd = "";

	// 获取游戏服务器后台的sid值
	public static String sid = "";
	/**
	 * sid and uid are empty until a login callback with code 20 fills them, and return to empty
	 * after releaseObjects.
	 */
	public static String uid = "";
	public static String vipInfo = ""; // vip信息

	// 易接APPID和APPKEY
	public static String APPID = "YOUR_APP_ID";
	/**
	 * APPID and APPKEY are passed to NSdk init through NSAppInfo and echoed back by getSdkInfo as
	 * sdk_app_id and sdk_app_key.
	 */
	public static String APPKEY = "YOUR_APP_KEY";

	// 本地保存的账号信息
	public static String eggusername = "";

	/**
	 * Both egg fields are set by getEggAccountInfo from the username and password keys of a local
	 * JSON file; optString makes them empty strings when a key is absent.
	 */
	public static String eggpassword = "";
	private static final int RQF_PAY = 11;

	// 测试模式和发布模式
	private static final String MODE_TEST = "01"; // 测试模式，用于区分是否为测试接入
	private static final String MODE_RELEASE = "00"; // 正式模式，用于区分是否为正式发布
	private static String payMode = MODE_RELEASE; // 标识是否为测试模式， 测试状态[01],
													// 正式[00]

	private static String testVurl = "http://192.168.60.29:8080/sidValidate";
	private static String url = "http://203.0.113.10:4003/sidValidate";
	private static String vurl = testVurl;
	/**
	 * Written as a bare number into the adduniPay field of the JSON built by getSdkInfo.
	 */
	private static int adduniPay = 63;

	/**
	 * 初始化Cocos2dx部分，用于主Activity调用之前的Cocos2d的代码初始化动作。
	 */
	public static void initCocos2dxActivity() {
		// 检测用户是否已登录，若已登录则不重复初始化Cocos游戏入口
		if (!isLogined) {
			// Runs only on the first successful login; MainActivity.context must be a
			// Cocos2dxActivity or the cast below throws.
			MainActivity.sendcollectLog(MainActivity.loginGame, "0");
			MainActivity.loadCLib(MainActivity.context);
			((Cocos2dxActivity) MainActivity.context).init();
			MainActivity.isloadCLib = true;
			// The flag is set last, so if loadCLib or init throws, the next successful login
			// attempts the whole sequence again.
			isLogined = true;
		}
	}

	/**
	 * 初始化游戏SDK
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void initSDK(final Context context) {
		// Reset first so a repeated init is not treated as ready until the new callback arrives
		// with code 10.
		INIT_FLAG = false;

		/* 联机SDK 初始化 */
		final NSAppInfo appInfo = new NSAppInfo();
		appInfo.appId = APPID;
		appInfo.appKey = APPKEY;
		// An exception from the cast or from init is only printed; INIT_FLAG then stays false, and
		// the account switch listener below is still registered.
		try {
			NSdk.getInstance().init((Activity) context, appInfo,
					new NSdkListener<String>() {
						@Override
						public final void callback(int code, final String msg) {
							// 10 表示初始化成功
							if (code == 10) {
								INIT_FLAG = true;
								MainActivity.sendcollectLog(
										MainActivity.openSDK, "1");
								Toast.makeText(context, R.string.init_success,
										Toast.LENGTH_SHORT).show();
							} else {
								// Any code other than 10 shows the SDK's own message text instead
								// of the localized success string.
								Toast.makeText(context, msg,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (Exception e) {

			e.printStackTrace();
		}
		/* 切换账号回调 */
		NSdk.getInstance().setAccountSwitchListener(
				new NSdkListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// Only logs; sid, uid and isLogined keep their values when the account
						// switches.
						LogUtil.LogDebug("onAccountSwitch =====切换回调");
					}
				});
	}

	/**
	 * 调用登录接口，这里会更新SDK登录sid
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void login(final Context context) {
		LogUtil.LogDebug("start login!");
		/* 登录接口 */
		try {
			// The context must be an Activity, and a MainActivity for the channel checks; the
			// result arrives later in the listener, so sid and uid still hold their previous
			// values when this method returns.
			NSdk.getInstance().login((Activity) context,
					new NSdkListener<NSLoginResult>() {

						/* 返回登录结果 */

						@Override
						public final void callback(int code,
								final NSLoginResult result) {
							LogUtil.LogDebug("login - callback : code = "
									+ code + ",  result.msg = " + result.msg);
							LogUtil.LogDebug("login - callback : channelid = "
									+ Configs.getChannelid());
							switch (code) {
							case 20: // 登录成功
								Toast.makeText(context, R.string.login_success,
										Toast.LENGTH_SHORT).show();
								// 备注：result 对象包含 (sid、uid、msg)。
								// 要得到sid的值，使用成员变量result.sid。要得到uid的值，使用成员变量result.uid。

								sid = result.sid;
								// Escapes because getSdkInfo splices sid directly inside a JSON
								// string literal: a double quote gets a backslash in front of it,
								// and a newline becomes the two characters backslash and n.
								sid = sid.replace("\"", "\\\"").replace("\n",
										"\\n");
								LogUtil.LogDebug("sid=" + sid);

								uid = result.uid;
								LogUtil.LogDebug("uid=" + uid);
								// Only the first successful login reaches the Cocos
								// initialization; later ones just update sid and uid and show the
								// toolbar.
								initCocos2dxActivity(); // 调用Cocos方法初始化游戏入口
								NSdk.getInstance().showToolBar(
										(Activity) context);// 登陆成功显示悬浮SDK
								break;
							case 21: // 登录失败
								Toast.makeText(context, result.msg,
										Toast.LENGTH_SHORT).show();
								// For the two channels checked here, a failed login makes the main
								// view clickable again; on other channels only the toast appears.
								if (Configs.getChannelid().equals(
										Const.CHANNEL_ID_YOUKU)
										|| Configs.getChannelid().equals(
												Const.CHANNEL_ID_TT)) {
									((MainActivity) context)
											.setMainViewCanClicked();
									LogUtil.LogDebug("LOGIN_FAILURE");
								}
								break;
							// Code 22 does nothing, not even a toast.
							case 22: // 登录取消

								break;
							// Any code outside 20 to 22 shows the SDK message.
							default:
								Toast.makeText(context, result.msg,
										Toast.LENGTH_SHORT).show();

							}
						}

					});
		} catch (Exception e) {
			// A synchronous failure, such as a context that is not an Activity, only shows a
			// toast; the channel check below still runs.
			Toast.makeText(context, "出现位置异常", Toast.LENGTH_SHORT).show();
		}

		// For these four channels the main view is made clickable right after login is requested,
		// whatever the outcome, which arrives later in the callback.
		if (Configs.getChannelid().equals(Const.CHANNEL_ID_ZHANGYUE)
				|| Configs.getChannelid().equals(Const.CHANNEL_ID_QUICK)
				|| Configs.getChannelid().equals(Const.CHANNEL_ID_TENCENT)
				|| Configs.getChannelid().equals(Const.CHANNEL_ID_JUSDK)) {
			((MainActivity) context).setMainViewCanClicked();
		}
	}

	/**
	 * 获取VIP信息，目前外部版本没有做，如果有需要可自行添加
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 * @return 返回String格式的Vip信息
	 */
	public static String getVipInfo(Context context) {
		// Always returns the empty string and never touches vipInfo.
		LogUtil.LogDebug("vip的信息：为空");
		return "";
	}

	/**
	 * 获取SDK信息，这边是从后台登录的时候调用，用到信息都会被传递到自己的游戏后台
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 * @return 返回String格式的SDK信息，里面包含了渠道、登录sid、游戏应用端的渠道id等信息
	 */
	public static String getSdkInfo(Context context) {

		String cpkey = "YOUR_CP_KEY"; // cp key
		String resversion = PhoneInfoUtil.getCurVersionName(context); // 资源版本号,发布时同步更新
		int versioncode = PhoneInfoUtil.getVersionCode(context); // 游戏版本号,发布时同步更新
		// When the sub channel is null or empty, MainActivity.getPlatformInfo is called before
		// both channel ids are read below.
		if (Configs.getChannelid_sub() == null
				|| "".equals(Configs.getChannelid_sub())) {
			MainActivity.getPlatformInfo(context, 2);

		}
		String manChanelCode = Configs.getChannelid(); // 渠道id
		String subChanelCode = Configs.getChannelid_sub(); // 易接渠道号
		LogUtil.LogDebug("manChanelCode:" + manChanelCode + ";  subChanelCode:"
				+ subChanelCode);
		String reserve = "";
		String sdk_channel = NSdk.getInstance().getChannel(); // 获取渠道名称

		String releaseversion = Configs.getReleaseVersion(); // 更新版本号
		String sdk_version = "1.0.01"; // SDK版本号

		String sdk_app_key = APPKEY; // 游戏的APPKEY
		String sdk_app_id = APPID; // 游戏的APPID
		// A non-empty LoginIP debug value is used as is, and the network lookup is skipped.
		String loginConfig = DebugUtil.getValue("LoginIP");
		if (loginConfig.equals("")) {
			// Hosts are tried in this order; a bad status or any exception moves on to the next
			// host.
			List<String> hosts = new ArrayList<String>();
			hosts.add(Configs.getLoginConfigURL() + "/conf/android/config.conf");
			hosts.add(Configs.getUpdateURL2() + "/conf/android/config.conf");
			hosts.add(Configs.getUpdateURL3() + "/conf/android/config.conf");
			// 依次尝试各配置地址，成功取得配置后停止
			for (String host : hosts) {
				try {
					LogUtil.LogDebug("url:" + host);
					HttpURLConnection conn = NetworkUtil.getHttpURLConnection(context,
							host, false, null);
					int responseCode = conn.getResponseCode();
					// Only statuses 200 through 302 are read; any other status skips the host
					// without reading the body.
					if (responseCode < HttpURLConnection.HTTP_OK
							|| responseCode > HttpURLConnection.HTTP_MOVED_TEMP) {
						conn.disconnect();
						continue;
					}
					InputStream inStream = conn.getInputStream();
					String result = NetworkUtil.read(inStream, null).trim();
					conn.disconnect();
					JSONObject json = new JSONObject(result);
					// Section priority is server type, then sub channel, then main channel,
					// falling back to common; for example, with an empty server type and the sub
					// channel present as a key, the sub channel's object is used.
					String key = "common";

					String serverType = Configs.getServerType();
					if (!serverType.equals("") && json.has(serverType)) { // 测试
						key = serverType;
					} else if (!subChanelCode.equals("")
							&& json.has(subChanelCode)) {
						key = subChanelCode;
					} else if (!manChanelCode.equals("")
							&& json.has(manChanelCode)) {
						key = manChanelCode;
					}
					// If the chosen key is missing, json.get throws JSONException; if its value is
					// not an object, the cast throws ClassCastException; either way the next host
					// is tried.
					JSONObject configJson = (JSONObject) json.get(key);
					if (configJson != null) {
						loginConfig = configJson.toString();
					}

					LogUtil.LogDebug("key:" + key + ", loginConfig: " + loginConfig);
				} catch (Exception e) {
					LogUtil.LogDebug("JSONException !!!!!!");
					e.printStackTrace();
					continue;
				}
				// Reached only when no exception occurred, so the first host that yields a config
				// ends the search.
				break;
			}
			// When every host fails, the two quote characters make loginIP an empty JSON string
			// rather than leaving nothing after the colon.
			if (loginConfig.equals("")) {
				loginConfig = "\"\"";
			}
		}
		// Trimmed and inserted without quotes, so the stored preference must be a bare JSON
		// literal; the default is 0.
		String isdowndynamicpatch = PreferenceUtil.getDefaultSharedPreferences(
				context).getString("isdowndynamicpatch", "0").trim();
		// The JSON is assembled by hand: sdkid, cpid, gameid, channelid_sub, channelid, logintype,
		// adduniPay, loginIP and isdowndynamicpatch are written unquoted, so their values must
		// already be valid JSON values, while all other fields are wrapped in quotes.
		StringBuilder builder = new StringBuilder("");
		builder.append("{");
		builder.append("\"uid\":\"" + uid + "\",");
		builder.append("\"sid\":\"" + sid + "\",");
		builder.append("\"sdkid\":" + Configs.getSdkid() + ",");
		builder.append("\"cpid\":" + Configs.getCpid() + ",");
		builder.append("\"gameid\":" + Configs.getGameid() + ",");
		builder.append("\"channelid_sub\":" + subChanelCode + ",");
		builder.append("\"channelid\":" + manChanelCode + ",");
		builder.append("\"logintype\":" + 3 + ",");
		builder.append("\"cpkey\":\"" + cpkey + "\",");
		// Dots are removed from the version name, for example 1.2.3 becomes 123.
		builder.append("\"resversion\":\"" + resversion.replace(".", "") + "\",");
		builder.append("\"isNewResClient\":\"" + 1 + "\",");
		builder.append("\"versioncode\":\"" + versioncode + "\",");
		builder.append("\"releaseversion\":\"" + releaseversion + "\",");
		builder.append("\"adduniPay\":" + adduniPay + ",");
		builder.append("\"IMEICode\":\"" + PhoneInfoUtil.getIMEICode(context)
				+ "\",");
		builder.append("\"3rdSDKInfo\":\"" + reserve + "\",");
		builder.append("\"sdk_channel\":\"" + sdk_channel + "\",");
		builder.append("\"sdk_version\":\"" + sdk_version + "\",");
		builder.append("\"sdk_app_key\":\"" + sdk_app_key + "\",");
		builder.append("\"sdk_app_id\":\"" + sdk_app_id + "\",");
		builder.append("\"loginIP\":" + loginConfig + ",");
		builder.append("\"isdowndynamicpatch\":" + isdowndynamicpatch);
		builder.append("}");
		LogUtil.LogDebug("传递的信息：" + builder.toString());
		return builder.toString();
	}

	/**
	 * 调用SDK切换账号接口
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void accountSwitch(Context context) {
		LogUtil.LogDebug("====accountSwitch====");
		// Only forwards to the SDK; the outcome reaches the account switch listener registered in
		// initSDK, which just logs.
		NSdk.getInstance().accountSwitch((Activity) context);
	}

	/**
	 * 调用SDK注销登录接口
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void exitLogin(Context context) {
		// sid and uid are cleared before the SDK logout so getSdkInfo no longer reports the old
		// session; isLogined is not reset.
		releaseObjects(context); // 释放之前初始化的相关资源
		NSdk.getInstance().logout((Activity) context);// 调用SDK注销登录
		NSdk.getInstance().hideToolBar((Activity) context);// 隐藏悬浮工具栏
	}

	/**
	 * 退出游戏使用
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void platform(Context context) {
		LogUtil.LogDebug("====platform====");
	}

	/**
	 * 邀请好友，未实现
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void inviteFriends(Context context) {
	}

	/**
	 * 切换用户时接口
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void userCenter(Context context) {
		LogUtil.LogDebug("====userCenter====");
		// Runs the full login flow again; because isLogined stays true, the Cocos entry is not
		// initialized a second time.
		login(context);
	}

	/**
	 * 释放之前初始化的相关资源
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */

	public static void releaseObjects(Context context) {
		// Only these two fields are cleared; INIT_FLAG, isLogined and the egg account fields keep
		// their values.
		sid = "";
		uid = "";

	}

	/**
	 * 初始化的时候获取相关信息(账号信息等)
	 * 
	 * @param context
	 *            Cocos游戏的Activity实例
	 */
	public static void getEggAccountInfo(Context context) {
		// The path joins Api.SDCARD_PATH with the app's full data directory path, followed by
		// PERSISTENT.
		String packName = context.getApplicationInfo().dataDir;
		String firstLoadingDir = Api.SDCARD_PATH + packName
				+ "/PERSISTENT";
		LogUtil.LogDebug("firstLoadingDir-- " + firstLoadingDir);
		File loadingObj = new File(firstLoadingDir);
		// A missing file only prints the stack trace and leaves eggusername and eggpassword
		// unchanged.
		try {
			FileInputStream is = new FileInputStream(loadingObj);
			byte[] buffer = new byte[1024];
			StringBuffer fileContent = new StringBuffer();
			try {
				// Reads in 1024-byte chunks, converting the bytes read into each buffer to text
				// with the default charset before the whole text is parsed as one JSON object.
				int length;
				while ((length = is.read(buffer)) != -1) {
					fileContent.append(new String(buffer, 0, length));
				}
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// A parse failure leaves both egg fields unchanged.
				JSONObject userInf = new JSONObject(fileContent.toString());

				eggusername = userInf.optString("username");
				eggpassword = userInf.optString("password");
				LogUtil.LogDebug("userInf.username-- " + eggusername);
				// The log shows only a mask, never the password value.
				LogUtil.LogDebug("eggpassword-- "
						+ (eggpassword.isEmpty() ? "" : "******"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付接口
	 * 
	 * @param activity
	 *            Cocos游戏的Activity实例
	 * @param paymentInfo
	 *            以;隔开的支付信息，第2至13项依次为：
	 *            支付产品id;支付产品名称;支付产品描述;支付金额;货币充值基准比例;支付产品购买数量;货币数量;区服id;手游系统内部用户id
	 *            ;角色id;角色名称;角色等级，可选的第14、15项为自定义信息和区服名称
	 * 
	 * */
	@SuppressWarnings("deprecation")
	public static void payView(final Activity activity, final String paymentInfo) {
		LogUtil.LogDebug("Information of payment is " + paymentInfo);
		/* 提交支付信息 */
		try {
			// Index 0 is never read, so the product id sits at index 1. With exactly 13 parts the
			// optional fields stay empty, and 14 parts are treated the same as 13 because both
			// extras must be present.
			String[] arrayInfo = paymentInfo.split(";");
			// Too few parts only logs; no payment starts and no toast is shown.
			if (arrayInfo.length < 13) {
				LogUtil.LogDebug("paymentInfo参数不足 -  " + arrayInfo.length);
			} else {
				NSPayInfo payInfo = new NSPayInfo();
				payInfo.gameName = "本游戏";
				payInfo.productId = arrayInfo[1]; // 支付产品id
				payInfo.productName = arrayInfo[2]; // 支付产品名称
				payInfo.productDesc = arrayInfo[3]; // 支付产品描述
				// parseInt throws on non-numeric text, which lands in the outer catch and shows
				// the restart toast instead of starting payment.
				payInfo.price = Integer.parseInt(arrayInfo[4]); // 支付金额
				payInfo.ratio = Integer.parseInt(arrayInfo[5]); // 货币充值基准比例
				payInfo.buyNum = Integer.parseInt(arrayInfo[6]); // 支付产品购买数量
				payInfo.coinNum = Integer.parseInt(arrayInfo[7]); // 货币数量
				payInfo.serverId = Integer.parseInt(arrayInfo[8]); // 区服id
				payInfo.uid = arrayInfo[9]; // 游戏厂商游戏内用户id
				payInfo.roleId = arrayInfo[10]; // 角色id
				payInfo.roleName = arrayInfo[11]; // 角色名称
				payInfo.roleLevel = Integer.parseInt(arrayInfo[12]); // 角色等级
				payInfo.giftId = ""; // 赠品类型id
				payInfo.privateField = ""; // 游戏厂商自定义的信息。
				// privateField and serverName are taken only together; serverName is not set
				// otherwise.
				if (arrayInfo.length >= 15) {
					payInfo.privateField = arrayInfo[13]; // 游戏厂商自定义的信息。
					payInfo.serverName = arrayInfo[14]; // 游戏厂商传递过来的区服名称。
					LogUtil.LogDebug("privateField:" + payInfo.privateField);
					LogUtil.LogDebug("serverName:" + payInfo.serverName);
				}

				/* 支付接口 */
				NSdk.getInstance().pay(activity, payInfo,
						new NSdkListener<String>() {
							@Override
							public void callback(int code, String msg) {
								LogUtil.LogDebug("pay - callback : code = "
										+ code + ",  msg = " + msg);
								// Every pay result, whatever its code, is shown as the SDK's
								// message text.
								Toast.makeText(activity, msg,
										Toast.LENGTH_SHORT).show();
							}
						});
			}

		} catch (Exception e) {
			Toast.makeText(activity, "支付出现异常，请重启客户端", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 支付接口
	 * 
	 * @param activity
	 *            Cocos游戏的Activity实例 ，在onActivityResult回调内执行该方法即可。
	 * 
	 * */
	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent intent) {
		// requestCode and resultCode are ignored; any intent with a pay result leads to the result
		// dialog.
		if (intent != null && intent.getStringExtra("pay_result") != null) {
			Bundle bundle = intent.getExtras();
			String result = bundle.getString("pay_result");
			// A result other than success, fail or cancel, compared ignoring case, still shows the
			// dialog, with an empty message.
			String showResult = "";
			// 支付成功
			if (result.equalsIgnoreCase("success")) {
				showResult = "支付成功！";
			}
			// 支付失败
			else if (result.equalsIgnoreCase("fail")) {
				showResult = "支付失败！";
			}
			// 支付取消
			else if (result.equalsIgnoreCase("cancel")) {
				showResult = "用户取消了支付";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("支付结果通知");
			builder.setMessage(showResult);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();

		}
	}

	/**
	 * 提交游戏信息
	 * 
	 * @param activity
	 *            Cocos游戏的Activity实例
	 * @param gameInfo
	 *            游戏的相关信息，这里的参数和支付差不多，最好是同一时间一起调！ 包含内容为DataType + “,” +
	 *            Roleid + “,” +RoleName + “,” +角色等级 + “,” +区服id + “,” +区服名称 +
	 *            “,” +Role_CTime
	 * 
	 * */
	public static void submitGameInfo(final Activity activity,
			final String gameInfo) {
		LogUtil.LogDebug("submitGameInfo: " + gameInfo);
		try {
			// Fields are read by position after splitting on commas; parts beyond the seventh are
			// ignored.
			String[] arrayInfo = gameInfo.split(",");
			if (arrayInfo.length < 7) {
				LogUtil.LogDebug("gameInfo参数不足 -  " + arrayInfo.length);
			} else {
				// 提交游戏信息
				NSRoleInfo roleInfo = new NSRoleInfo();
				roleInfo.dataType = arrayInfo[0];
				roleInfo.roleId = arrayInfo[1];
				roleInfo.roleName = arrayInfo[2];
				roleInfo.roleLevel = arrayInfo[3];
				roleInfo.zoneId = arrayInfo[4];
				roleInfo.zoneName = arrayInfo[5];
				roleInfo.roleCtime = arrayInfo[6];
				roleInfo.roleLevelMtime = "";

				// 热云渠道加入如下代码
				if (Configs.getChannelid().equals("1094")) {
					if (roleInfo.dataType.equals("2")) { // 创建角色时
						try {
							ReYunGame.setRegisterWithAccountID(roleInfo.roleId,
									"registered", ReYunGame.Gender.O, "-1",
									roleInfo.zoneId, roleInfo.roleName);
							LogUtil.LogDebug("=====ReYunGame.setRegisterWithAccountID=====");
						} catch (Exception e) {
							LogUtil.LogDebug("=====ReYunGame error=====" + e.getMessage());
						}
						try {
							LogUtil.LogDebug("=====Tracking.setRegisterWithAccountID=====");
						} catch (Exception e) {
							LogUtil.LogDebug("=====Tracking error=====" + e.getMessage());
						}
					} else if (roleInfo.dataType.equals("1")) {// 登录游戏时
						try {
							// roleLevel is parsed only here; a non-numeric level skips this
							// ReYunGame call through its own catch but still reaches
							// submitGameInfo below.
							ReYunGame.setLoginWithAccountID(roleInfo.roleId,
									Integer.parseInt(roleInfo.roleLevel),
									roleInfo.zoneId, roleInfo.roleName, ReYunGame.Gender.O, "-1");
							LogUtil.LogDebug("=====ReYunGame.setLoginWithAccountID=====");
						} catch (Exception e) {
							LogUtil.LogDebug("=====ReYunGame error=====" + e.getMessage());
						}
						try {
							LogUtil.LogDebug("=====Tracking.setLoginSuccessBusiness=====");
						} catch (Exception e) {
							LogUtil.LogDebug("=====Tracking error=====" + e.getMessage());
						}
					}
				}

				// Called for every input with at least seven parts, on every channel, after any
				// ReYunGame reporting.
				NSdk.getInstance().submitGameInfo(activity, roleInfo);
			}
		} catch (Exception e) {
			// Failures are only logged; nothing is shown to the player.
			LogUtil.LogDebug("submitGameInfo exception: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
