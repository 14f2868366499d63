/*
 * Adapts the NSdk channel interface to YYReleaseSDK: each lifecycle and account call is forwarded,
 * and one shared ICallback turns the SDK's results into nsdk callbacks with numeric codes (10/11
 * init, 20/21 login, 30/31 pay, 50 exit, 60 account switch). init must run first, since it sets
 * the appId used in login tokens and registers the callback. gameInfo is shared state:
 * submitLoginGameRole fills it, and logout, account switch, pay and exit pass it to the SDK, so
 * calls made before a role is submitted send an empty GameInfo.
 */
package com.sy.nsdk.youxifan.v4_2_0;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.NSdkExt;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.SDKState;
import com.sy.nsdk.core.BaseChannelSdk;
import com.sy.nsdk.core.ChannelSdk;
import com.sy.nsdk.core.NSExtComponent;
import com.sy.nsdk.bean.NSLoginResult;
import com.sy.nsdk.bean.NSPayInfo;
import com.sy.nsdk.bean.NSRoleInfo;
import com.sy.nsdk.exception.NSdkException;
import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.Map;

public class YouxifanNSdk extends BaseChannelSdk implements ChannelSdk{
	
	Activity activity;
	/**
	 * Filled by submitLoginGameRole; it stays empty until then.
	 */
	GameInfo gameInfo = new GameInfo();
	/**
	 * Read from the YG_APPID config key in init; it is null if the key is absent.
	 */
	String appId;
	
	ICallback callback = new ICallback() {
		
		@Override
		public void setGameInfoSuccess(String loginTime) {
			log.debug("角色变化loginTime:>" + loginTime);
		}
		
		@Override
		public void paySuccess(String orderId) {
			nsdk.onPayCallback(30, "支付成功:>" + orderId);
		}
		
		@Override
		public void onError(int type, String message) {
			// The error type selects the failed operation: 1 init, 2 login and 3 pay report
			// failure codes, while 4 and 5 (role create and update) and unknown types are only
			// logged.
			switch (type) {
			case 1:
				log.debug("初始化失败type:>" + type + ";信息:>" +message);
				nsdk.onInitCallback(11, message, SDKState.Default);
				break;
			case 2:	
				log.debug("登陆失败type:>" + type + ";信息:>" +message);
				// A login failure carries empty ids and leaves the state at Inited.
				nsdk.onLoginCallback(21, new NSLoginResult("", "", message, false), SDKState.Inited);
				break;
			case 3:
				log.debug("支付失败type:>" + type + ";信息:>" +message);
				nsdk.onPayCallback(31, message);
				break;
			case 4:
				log.debug("创建角色失败type:>" + type + ";信息:>" +message);
				break;
			case 5:
				log.debug("更新角色信息失败type:>" + type + ";信息:>" +message);
				break;

			default:
				log.debug("操作失败type:>" + type + ";信息:>" +message);
				break;
			}
		}
		
		@Override
		public void logoutSuccess() {
			// A completed logout is reported as a successful account switch, since logout and
			// accountSwitch make the same SDK call.
			nsdk.onAccountSwitchCallBack(60, "切换成功");
		}
		
		@Override
		public void loginSuccess(UserInfoModel user) {
			// The token joins appId, pid and sessionId with '#': appId "123", pid "7" and session
			// "abc" give "123#7#abc".
			nsdk.onLoginCallback(20,
					new NSLoginResult(user.id, appId + "#" + user.pid + "#" + user.sessionId, "登录成功", true),
					SDKState.Logined);
		}
		
		@Override
		public void initSuccess() {
			log.debug("初始化成功");
			nsdk.onInitCallback(10, "初始化成功", SDKState.Inited);
		}
		
		@Override
		public void exitSuccess() {
			nsdk.onExitCallBack(50, null);
		}
		
		@Override
		public void createRoleSuccess() {
			log.debug("创建角色成功");
		}
	};
	
	@Override
	public void init(Activity activity, Map<String, String> map) {
		// The SDK's onCreate is called before sdkInit.
		YYReleaseSDK.getInstance().onCreate(activity);
		this.activity = activity;
		appId = map.get("YG_APPID");
		YYReleaseSDK.getInstance().sdkInit(activity, callback);
	}

	@Override
	public void login(Activity activity) {
		YYReleaseSDK.getInstance().sdkLogin(activity, callback);
	}
	@Override
	public void logout(Activity activity) {
		YYReleaseSDK.getInstance().onSdkLogOut(activity, gameInfo, callback);
	}

	@Override
	public void accountSwitch(Activity activity) {
		// Same SDK call as logout; the switch result arrives through logoutSuccess.
		YYReleaseSDK.getInstance().onSdkLogOut(activity, gameInfo, callback);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onBackPressed(Activity activity) {
		YYReleaseSDK.getInstance().onBackPressed();
		
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		YYReleaseSDK.getInstance().onConfigurationChanged();
		
	}

	@Override
	public void onDestroy(Activity activity) {
		YYReleaseSDK.getInstance().onSdkDestory(activity);
		
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		YYReleaseSDK.getInstance().onNewIntent(intent);
		
	}

	@Override
	public void onPause(Activity activity) {
		YYReleaseSDK.getInstance().onSdkPause(activity);
		
	}

	@Override
	public void onRestart(Activity activity) {
		YYReleaseSDK.getInstance().onRestart(activity);
		
	}

	@Override
	public void onResume(Activity activity) {
		YYReleaseSDK.getInstance().onSdkResume(activity);
		
	}

	@Override
	public void onStart(Activity activity) {
		// onStart hands the activity to the SDK's attachBaseContext.
		YYReleaseSDK.getInstance().attachBaseContext(activity);
		
	}

	@Override
	public void onStop(Activity activity) {
		YYReleaseSDK.getInstance().onSdkStop(activity);
		
	}

	@Override
	protected void startPay(Activity activity, NSPayInfo nspayInfo, String orderId, String ext) {
		GamePayInfo gamePayInfo = new GamePayInfo();
	    gamePayInfo.setProductId(nspayInfo.productId); 
	    gamePayInfo.setProductName(nspayInfo.productName);
	    gamePayInfo.setProductCount(nspayInfo.buyNum);
	    gamePayInfo.setMoney(nspayInfo.price+"");
	    gamePayInfo.setCpOrderId(orderId); 
	    gamePayInfo.setNotifyUrl("http://203.0.113.10:5005/youxifan/receiver");
	    gamePayInfo.setExtInfo("");
	    YYReleaseSDK.getInstance().doPay(activity, gameInfo, gamePayInfo, callback);
	}
	
	@Override
	public NSExtComponent getNSExtComponent() {
		return new NSExtComponent() {
			
			@Override
			public void submitLoginGameRole(final Activity activity, NSRoleInfo roleInfo) {
				// Zone id and VIP level are fixed to "1"; the role's zoneId goes into the server
				// id.
				gameInfo.setZoneId("1");
				gameInfo.setZoneName(roleInfo.zoneName);
				gameInfo.setServerId(roleInfo.zoneId);
				gameInfo.setRoleId(roleInfo.roleId);
				gameInfo.setRoleName(roleInfo.roleName);
				gameInfo.setRoleLevel(roleInfo.roleLevel);
				gameInfo.setVipLevel("1");
				
				// createRole runs on every submission, not only for new roles.
				YYReleaseSDK.getInstance().createRole(activity, gameInfo, callback);
				
				try {
					NSdkExt.getInstance().getVipInfo(activity, roleInfo.uid, new NSdkListener<String>() {
						@Override
						public void callback(int code, String vipInfo) {
							// Only code 40 results are logged; other codes are ignored.
							if(code == 40) {
								YouxifanNSdk.this.log.debug(code + vipInfo);
							}
						}
					});
				} catch (NSdkException e) {
					e.printStackTrace();
				}
			}
		};
	}

	@Override
	public void exit(Activity activity) {
		YYReleaseSDK.getInstance().onSdkExit(activity, gameInfo, callback);
	}
	
}
