/*
 * Acts on a game's package after download: one intent opens the saved file in the installer, and
 * another starts an installed game. The single shared instance holds no state.
 */
package com.evtemex.raider.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class DownloadUtil {

	private static final DownloadUtil INSTANCE = new DownloadUtil();

	public static DownloadUtil getInstance() {
		return INSTANCE;
	}

	/** Hands the downloaded file to the system installer. */
	public void installAPK(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		// Needed because the context may be an application context, which can start an activity
		// only in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Starts the package's launch activity; does nothing when it has none. */
	public void openAPKByPackage(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
