/*
 * The framework's progress, which NSdk stores from the channel's init and login callbacks.
 */
package com.sy.nsdk;

public enum SDKState {
	Default, Inited, Login, Logined
}
