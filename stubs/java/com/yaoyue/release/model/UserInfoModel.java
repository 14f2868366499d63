/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): a signed-in account.
 */
package com.yaoyue.release.model;

public class UserInfoModel {
	public String id;
	public String pid;
	public String sessionId;
}
