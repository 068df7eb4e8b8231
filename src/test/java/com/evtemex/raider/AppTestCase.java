/*
 * Base for Robolectric tests of the app. Before each test it empties the shared download map and
 * starts ContentServer at the server_url address the app calls, and it stops the server after the
 * test. Helpers wait for background replies, cut the network and read screen state.
 */
package com.evtemex.raider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.evtemex.raider.server.ContentServer;
import com.evtemex.raider.util.Downloader;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Runs each test with the content server stand-in up and no downloads known. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void startServer() throws Exception {
		// downloadDtos is static, so without this a download state from one test would carry into
		// the next.
		Downloader.downloadDtos.clear();
		ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
	}

	@After
	public void stopServer() {
		ContentServer.stop();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 tries with a 50 ms sleep between them make the ten seconds.
		for (int i = 0; i < 200; i++) {
			// Background threads post their replies to the main looper, which Robolectric runs
			// only when it is idled, so the handlers run here.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}

	/** No network: the phone reports none, and the server can't be reached. */
	protected static void goOffline() {
		ContentServer.stop();
		// A null active network makes HttpUtil.checkNetWorkStatus report offline, so Downloader
		// sends message 7.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
