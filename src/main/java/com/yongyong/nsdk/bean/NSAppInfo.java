/*
 * Holds an app id and key; NSdk.init takes one as its appInfo argument.
 */
package com.yongyong.nsdk.bean;

public class NSAppInfo {
	public String appId;
	public String appKey;
}
