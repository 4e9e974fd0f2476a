/*
 * Holds a Handler bound to the main looper, so work started on other threads can post code that
 * runs on the UI thread.
 */
package com.welvaria.nntv.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaseActivity extends Activity {
	private final Handler baseHandler = new Handler(Looper.getMainLooper());

	public Handler getBaseHandler() {
		return baseHandler;
	}
}
