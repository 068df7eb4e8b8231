/*
 * Stand-in for the analytics SDK, which can't be had here. It only logs each page and event.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

	public static void onPageStart(Context context, String page) {
		Log.i("TCAgent", "page start " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i("TCAgent", "page end " + page);
	}

	public static void onEvent(Context context, String event) {
		onEvent(context, event, null, null);
	}

	public static void onEvent(Context context, String event, String label) {
		onEvent(context, event, label, null);
	}

	public static void onEvent(Context context, String event, String label, Map<String, Object> kv) {
		Log.i("TCAgent", "event " + event + " " + label + " " + kv);
	}
}
