/*
 * Stand-in for the ad SDK's banner calls, which can't be had here. It logs each call;
 * ADPBannerService.isWorked reports whether showBanner has run.
 */
package com.bp.adp.sdk.banner;

import android.content.Context;
import android.util.Log;

public class ADPBannerUtil {

	static boolean bannerShown;

	public static void showTableplague(Context context) {
		Log.i("ADPBannerUtil", "showTableplague");
	}

	public static void showBanner(Context context, boolean top, int position) {
		Log.i("ADPBannerUtil", "showBanner top=" + top + " position=" + position);
		bannerShown = true;
	}
}
