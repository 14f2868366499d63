package com.prirotor.huancheng;

/** The game's ids of the channels that OthersLogin treats apart. */
public class Const {
	public static final String CHANNEL_ID_YOUKU = "1031";
	public static final String CHANNEL_ID_TT = "1047";
	public static final String CHANNEL_ID_ZHANGYUE = "1052";
	public static final String CHANNEL_ID_QUICK = "1063";
	public static final String CHANNEL_ID_TENCENT = "1071";
	public static final String CHANNEL_ID_JUSDK = "1085";
}
