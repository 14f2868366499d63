/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): the answers of the SDK.
 */
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
	void initSuccess();

	void loginSuccess(UserInfoModel user);

	void logoutSuccess();

	void paySuccess(String orderId);

	void createRoleSuccess();

	void setGameInfoSuccess(String loginTime);

	void exitSuccess();

	void onError(int type, String message);
}
