/*
 * Stand-in for the ad SDK's banner service, which can't be had here: it is "working" once
 * ADPBannerUtil.showBanner has run.
 */
package com.bp.adp.sdk.banner;

import android.content.Context;

public class ADPBannerService {

	public static boolean isWorked(Context context) {
		return ADPBannerUtil.bannerShown;
	}
}
