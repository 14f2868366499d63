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
	GameInfo gameInfo = new GameInfo();
	String appId;
	
	ICallback callback = new ICallback() {
		
		@Override
		public void setGameInfoSuccess(String arg0) {
			log.debug("角色变化loginTime:>" + arg0);
		}
		
		@Override
		public void paySuccess(String arg0) {
			nsdk.onPayCallback(30, "支付成功:>" + arg0);
		}
		
		@Override
		public void onError(int arg0, String arg1) {
			switch (arg0) {
			case 1:
				log.debug("初始化失败type:>" + arg0 + ";信息:>" +arg1);
				nsdk.onInitCallback(11, arg1, SDKState.Default);
				break;
			case 2:	
				log.debug("登陆失败type:>" + arg0 + ";信息:>" +arg1);
				nsdk.onLoginCallback(21, new NSLoginResult("", "", arg1, false), SDKState.Inited);
				break;
			case 3:
				log.debug("支付失败type:>" + arg0 + ";信息:>" +arg1);
				nsdk.onPayCallback(31, arg1);
				break;
			case 4:
				log.debug("创建角色失败type:>" + arg0 + ";信息:>" +arg1);
				break;
			case 5:
				log.debug("更新角色信息失败type:>" + arg0 + ";信息:>" +arg1);
				break;

			default:
				log.debug("操作失败type:>" + arg0 + ";信息:>" +arg1);
				break;
			}
		}
		
		@Override
		public void logoutSuccess() {
			nsdk.onAccountSwitchCallBack(60, "切换成功");
		}
		
		@Override
		public void loginSuccess(UserInfoModel arg0) {
			nsdk.onLoginCallback(20,
					new NSLoginResult(arg0.id, appId + "#" + arg0.pid + "#" + arg0.sessionId, "登录成功", true),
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
				gameInfo.setZoneId("1");
				gameInfo.setZoneName(roleInfo.zoneName);
				gameInfo.setServerId(roleInfo.zoneId);
				gameInfo.setRoleId(roleInfo.roleId);
				gameInfo.setRoleName(roleInfo.roleName);
				gameInfo.setRoleLevel(roleInfo.roleLevel);
				gameInfo.setVipLevel("1");
				
				YYReleaseSDK.getInstance().createRole(activity, gameInfo, callback);
				
				try {
					NSdkExt.getInstance().getVipInfo(activity, roleInfo.uid, new NSdkListener<String>() {
						@Override
						public void callback(int code, String arg1) {
							if(code == 40) {
								YouxifanNSdk.this.log.debug(code + arg1);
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
