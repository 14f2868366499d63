/*
 * The progress that NSdk stores from its channel's init and login callbacks.
 */
package com.yongyong.nsdk;

public enum SDKState {
	Default, Inited, Login, Logined
}
