/*
 * Drives the start button's download flow on the main page under Robolectric. Once the game name
 * has loaded, two clicks start a download and the "正在下载中" toast shows. When the download ends, the
 * package goes to the installer. After a launcher entry for the package is registered, a third
 * click starts the game's activity.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.evtemex.raider.activity.MainActivity;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DownloadTest extends AppTestCase {

	@Test
	public void startButtonDownloadsInstallsAndLaunchesTheGame() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> "星海远征".equals(text(activity, R.id.game_name)));
		activity.findViewById(R.id.start_tv).performClick();
		// The button is clicked twice before the download ends, and only the latest toast is
		// checked below.
		activity.findViewById(R.id.start_tv).performClick();
		assertEquals("正在下载中", ShadowToast.getTextOfLatestToast());
		waitFor(() -> "启动".equals(text(activity, R.id.start_tv)));

		// The installer intent's data path points at the downloaded file, so the file is read
		// straight from disk and compared with the served content.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("starsea package", Files.readString(Paths.get(install.getData().getPath())));
		// The download started only the installer, so the launch asserted at the end is the next
		// started activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		ResolveInfo game = new ResolveInfo();
		game.activityInfo = new ActivityInfo();
		game.activityInfo.packageName = "com.example.starsea";
		game.activityInfo.name = "com.example.starsea.Main";
		// This registers the launcher activity that a main launch intent for the package resolves
		// to; the third click is then expected to start it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.starsea"), game);
		activity.findViewById(R.id.start_tv).performClick();
		assertEquals("com.example.starsea.Main", nextStarted(activity));
	}
}
