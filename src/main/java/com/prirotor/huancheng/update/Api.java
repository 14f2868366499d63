package com.prirotor.huancheng.update;

import android.os.Environment;

public class Api {
	/** The root of external storage. */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
}
