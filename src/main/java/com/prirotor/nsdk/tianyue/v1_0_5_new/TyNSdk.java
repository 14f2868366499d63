/*
 * Adapts the NSdk singleton to the ChannelSdk contract. Each call is forwarded to
 * NSdk.getInstance(), and NSdk's listener results are translated into calls on the inherited nsdk
 * object, passing a status code, a message and, for init and login, the SDKState to move to. init
 * has to run first, because it hands NSdk the appid and appkey and registers the account-switch
 * listener. Login, pay and role submission copy the framework's beans into NSdk's own bean types
 * before calling NSdk. Exceptions are caught and logged rather than thrown, except that a login
 * failure is also reported as a failed login.
 */
package com.prirotor.nsdk.tianyue.v1_0_5_new;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sy.nsdk.NSdk;
import com.sy.nsdk.NSdkListener;
import com.sy.nsdk.bean.NSAppInfo;
import com.yongyong.nsdk.SDKState;
import com.yongyong.nsdk.core.AbstractChannelSdk;
import com.yongyong.nsdk.core.ChannelSdk;
import com.yongyong.nsdk.core.ExtComponent;
import com.yongyong.nsdk.bean.NSLoginResult;
import com.yongyong.nsdk.bean.NSPayInfo;
import com.yongyong.nsdk.bean.NSRoleInfo;

import java.util.Map;

public class TyNSdk extends AbstractChannelSdk implements ChannelSdk {

	@Override
	public void accountSwitch(Activity context) {
		NSdk.getInstance().accountSwitch(context);
	}

	@Override
	public void exit(Activity context) {
		try {
			// Only status 50 is forwarded, always with a null message; any other status from the
			// exit flow is dropped here.
			NSdk.getInstance().exit(context, new NSdkListener<Void>() {

				@Override
				public void callback(int status, Void data) {
					if (status == 50) {
						try {
							nsdk.onExitCallBack(50, null);

						} catch (Exception e) {
							// If forwarding the exit result throws, the process is ended with
							// status 0 instead.
							System.exit(0);
						}
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public ExtComponent getNSExtComponent() {
		// A new anonymous ExtComponent replaces the inherited extComponent field on every call,
		// and that same object is returned.
		extComponent = new ExtComponent() {

			@Override
			public void submitLoginGameRole(Activity context,
					NSRoleInfo roleinfo) {
				try {
					// NSdk's NSRoleInfo has the same simple name as the framework bean, hence the
					// fully qualified type; the fields are copied one by one.
					com.sy.nsdk.bean.NSRoleInfo u3Roleinfo = new com.sy.nsdk.bean.NSRoleInfo();
					u3Roleinfo.uid = roleinfo.uid;
					u3Roleinfo.roleId = roleinfo.roleId;
					u3Roleinfo.roleName = roleinfo.roleName;
					u3Roleinfo.roleLevel = roleinfo.roleLevel;
					u3Roleinfo.zoneId = roleinfo.zoneId;
					u3Roleinfo.zoneName = roleinfo.zoneName;
					u3Roleinfo.dataType = roleinfo.dataType;
					// The creation time is not taken from roleinfo but stamped with the current
					// time in whole seconds, so 12345678 ms becomes "12345"; the level time below
					// uses the same formula.
					u3Roleinfo.roleCtime = String.valueOf(System
							.currentTimeMillis() / 1000);
					// 角色等级变化时间
					u3Roleinfo.roleLevelMtime = String.valueOf(System
							.currentTimeMillis() / 1000);
					u3Roleinfo.ext = roleinfo.ext;
					NSdk.getInstance().submitGameInfo(context, u3Roleinfo);
				} catch (Exception e) {
					// Any exception, including a null roleinfo failing on the first copy, is only
					// logged, so nothing reaches NSdk.
					log.error("roleinfo error" + e.getMessage());
				}
			}
		};
		return extComponent;
	}

	@Override
	public void hideToolBar(Activity context) {
		NSdk.getInstance().hideToolBar(context);
	}

	@Override
	public void init(final Activity context, final Map<String, String> data) {
		NSAppInfo appInfo = new NSAppInfo();
		// Only the appid and appkey entries of data are read, and a missing key passes null to
		// NSdk as is.
		appInfo.appId = data.get("appid");
		appInfo.appKey = data.get("appkey");
		log.info("TyNSdk:>" + appInfo.appId);
		try {
			NSdk.getInstance().init(context, appInfo, new NSdkListener<String>() {

				@Override
				public void callback(int status, String value) {
					log.info("returnCode:>"+status);
					log.info("response:>"+value);
					// Status 10 moves the state to Inited; every other status is reported as code
					// 11 and keeps the state at Default.
					if (status == 10) {
						nsdk.onInitCallback(10, "\u521d\u59cb\u5316\u6210\u529f",SDKState.Inited);
					} else {
						nsdk.onInitCallback(11, "\u521d\u59cb\u5316\u5931\u8d25",SDKState.Default);
					}
				}
			});

			// The account-switch listener is registered in the same try as init and forwards only
			// status 60, passing NSdk's value through.
			NSdk.getInstance().setAccountSwitchListener(new NSdkListener<String>() {
				@Override
				public void callback(int status, String value) {
					log.info("\u76d1\u542c\u56de\u8c03code:>"+status+";response:>"+value);
					if(status==60){
						//游戏处理,走切换账号接口
						nsdk.onAccountSwitchCallBack(60,value);
					}
				}
			});
		} catch (Exception e) {
			// The catch only prints the trace, so no onInitCallback is made for an exception
			// thrown here.
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity context) {
		try {
			NSdk.getInstance().login(context, new NSdkListener<com.sy.nsdk.bean.NSLoginResult>() {

				@Override
				public void callback(int code, com.sy.nsdk.bean.NSLoginResult loginResult) {
					log.info("code:>"+code+"loginMsg:>"+loginResult.msg);
					switch (code) {
					case 20:
						String channel = NSdk.getInstance().getChannel();
						String version = NSdk.getInstance().getSdkVersion();
						// The token passed upward joins the session id, NSdk version and channel
						// with pipes, so sid "s1", version "v" and channel "c" give "s1|v|c"; uid
						// travels separately.
						String requestStr = loginResult.sid + "|" + version + "|" + channel;
						log.info("result.uid:>"+loginResult.uid);
						nsdk.onLoginCallback(
								20,
								new NSLoginResult(loginResult.uid, requestStr,
										"\u767b\u5f55\u6210\u529f", true),SDKState.Logined);
						break;
					case 21:
						nsdk.onLoginCallback(21, new NSLoginResult("",loginResult.msg, "\u7528\u6237\u767b\u5f55\u5931\u8d25",
								false),SDKState.Inited);
						break;
					// Code 22 is also reported upward as 21, but with empty fields and state Login
					// instead of Inited.
					case 22:
						nsdk.onLoginCallback(21, new NSLoginResult("","", "\u7528\u6237\u53d6\u6d88\u767b\u5f55",
								false),SDKState.Login);
						break;
					// Code 23 ends the callback without notifying the framework.
					case 23:
						break;
					default:
						nsdk.onLoginCallback(21, new NSLoginResult("",loginResult.msg, "\u7528\u6237\u767b\u5f55\u5931\u8d25",
								false),SDKState.Inited);
						break;
					}

				}
			});
		} catch (Exception e) {
			// If starting the login throws, the same failure as code 21 is reported, so the caller
			// still gets a login callback.
			log.error("\u62c9\u8d77\u767b\u5f55\u754c\u9762\u51fa\u73b0\u5f02\u5e38",e);
			nsdk.onLoginCallback(21, new NSLoginResult("","\u767b\u5f55\u5931\u8d25", "\u7528\u6237\u767b\u5f55\u5931\u8d25",
					false),SDKState.Inited);
		}
	}

	@Override
	public void logout(Activity context) {
		NSdk.getInstance().logout(context);
	}

	/**
	 * This and the following Activity callbacks forward their arguments unchanged to the NSdk
	 * method of the same name.
	 */
	@Override
	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		NSdk.getInstance().onActivityResult(context, requestCode,
				resultCode, data);

	}

	@Override
	public void onBackPressed(Activity context) {
		NSdk.getInstance().onBackPressed(context);
	}

	@Override
	public void onConfigurationChanged(Activity context, Configuration newConfig) {
		NSdk.getInstance().onConfigurationChanged(context, newConfig);
	}

	@Override
	public void onDestroy(Activity context) {
		NSdk.getInstance().onDestroy(context);
	}

	@Override
	public void onNewIntent(Activity context, Intent intent) {
		NSdk.getInstance().onNewIntent(context, intent);
	}

	@Override
	public void onPause(Activity context) {
		NSdk.getInstance().onPause(context);
	}

	@Override
	public void onRestart(Activity context) {
		NSdk.getInstance().onRestart(context);
	}

	@Override
	public void onResume(Activity context) {
		NSdk.getInstance().onResume(context);
	}

	@Override
	public void onStart(Activity context) {
		NSdk.getInstance().onStart(context);

	}

	@Override
	public void onStop(Activity context) {
		NSdk.getInstance().onStop(context);
	}

	@Override
	public void platform(Activity context) {
		NSdk.getInstance().platform(context);
	}

	@Override
	public void showToolBar(Activity context) {
		NSdk.getInstance().showToolBar(context);
	}

	@Override
	protected void startPay(final Activity context, NSPayInfo payInfo,
			 String exJson, String callbackUrl) {
		com.sy.nsdk.bean.NSPayInfo u3PayInfo=new com.sy.nsdk.bean.NSPayInfo();
		try {
			u3PayInfo.gameName=payInfo.gameName;
			u3PayInfo.productId= payInfo.productId;
			u3PayInfo.productName=payInfo.productName;
			u3PayInfo.productDesc=payInfo.productDesc;
			u3PayInfo.price=payInfo.price;
			// Zero is treated as unset for these numeric fields and replaced by a default: ratio
			// 10, buyNum 1 and, below, roleLevel 1.
			u3PayInfo.ratio=payInfo.ratio==0?10:payInfo.ratio;
			u3PayInfo.buyNum=payInfo.buyNum==0?1:payInfo.buyNum;
			// An unset coin count is derived as price times the ratio chosen above, so price 6
			// gives 60 at the default ratio.
			u3PayInfo.coinNum=payInfo.coinNum==0?payInfo.price*u3PayInfo.ratio:payInfo.coinNum;
			u3PayInfo.serverId=payInfo.serverId;
			u3PayInfo.serverName=payInfo.serverName==null? payInfo.serverId+"\u670d":payInfo.serverName;
			u3PayInfo.uid=payInfo.uid;
			u3PayInfo.roleId=payInfo.roleId;
			u3PayInfo.roleName=payInfo.roleName;
			u3PayInfo.roleLevel=payInfo.roleLevel==0?1:payInfo.roleLevel;
			u3PayInfo.giftId=payInfo.giftId;
			u3PayInfo.privateField=exJson;
			
			NSdk.getInstance().pay(context, u3PayInfo, new NSdkListener<String>() {

				@Override
				public void callback(int status, String value) {
					log.info("code:>"+status+";response:>"+value);
					//30:成功
					switch (status) {
					case 30:
						nsdk.onPayCallback(30, "\u652f\u4ed8\u6210\u529f");
						break;
					case 31:
						nsdk.onPayCallback(31, value);
						break;
					case 32:
						
						break;
					case 33:
						nsdk.onPayCallback(33, value);
						break;
					case 35:
						nsdk.onPayCallback(35, value);
						break;
					default:
						nsdk.onPayCallback(34, value);
						break;
					}
				}
			});
		} catch (Exception e) {
			// An exception while building or starting the payment is only logged, and no
			// onPayCallback is made for it.
			e.printStackTrace();
			log.error("\u652f\u4ed8\u5f02\u5e38",e);
		}
	}


}
