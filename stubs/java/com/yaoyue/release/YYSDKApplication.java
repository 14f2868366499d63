/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): the SDK's Application.
 */
package com.yaoyue.release;

import android.app.Application;

public class YYSDKApplication extends Application {
}
