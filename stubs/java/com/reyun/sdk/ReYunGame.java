/*
 * Stand-in for the ReYun game analytics SDK: each report that the game makes is written to the
 * log instead of being sent.
 */
package com.reyun.sdk;

import android.util.Log;

public class ReYunGame {
	private static final String TAG = "ReYunGame";

	public enum Gender {
		O
	}

	public static void setRegisterWithAccountID(String accountId, String accountType,
			Gender gender, String age, String serverId, String roleName) {
		Log.i(TAG, "register account=" + accountId + " type=" + accountType + " gender=" + gender
				+ " age=" + age + " server=" + serverId + " role=" + roleName);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId,
			String roleName, Gender gender, String age) {
		Log.i(TAG, "login account=" + accountId + " level=" + level + " server=" + serverId
				+ " role=" + roleName + " gender=" + gender + " age=" + age);
	}
}
