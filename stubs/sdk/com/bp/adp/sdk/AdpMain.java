/*
 * Stand-in for the ad SDK's recommendation wall, which can't be had here. It only logs the call.
 */
package com.bp.adp.sdk;

import android.content.Context;
import android.util.Log;

public class AdpMain {

	public static void showRecommendWall(Context context) {
		Log.i("AdpMain", "showRecommendWall");
	}
}
