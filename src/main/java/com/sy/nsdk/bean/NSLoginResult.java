/*
 * A login answer delivered through NSdk.onLoginCallback: uid, sid, a message and a success flag,
 * all set at construction.
 */
package com.sy.nsdk.bean;

public class NSLoginResult {
	public String uid;
	public String sid;
	public String msg;
	public boolean success;

	public NSLoginResult(String uid, String sid, String msg, boolean success) {
		this.uid = uid;
		this.sid = sid;
		this.msg = msg;
		this.success = success;
	}
}
