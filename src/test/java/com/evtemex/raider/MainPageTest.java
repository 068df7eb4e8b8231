/*
 * Checks the main page against the content served by ContentServer: the game details, three news
 * rows, three gifts, three players in the flipper, and the raiders list. It then checks that a
 * news row, the official site text and the forum text each start the right screen. A second test
 * cuts the network before start-up and expects only the net message to show.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.evtemex.raider.activity.DetailActivity;
import com.evtemex.raider.activity.ForumActivity;
import com.evtemex.raider.activity.MainActivity;
import com.evtemex.raider.dto.RaiderDto;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainPageTest extends AppTestCase {

	@Test
	public void showsTheServersContentAndOpensItsEntries() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView news = (ListView) activity.findViewById(R.id.main_news_lv);
		GridView gifts = (GridView) activity.findViewById(R.id.game_gift_gv);
		// The game name, news and gifts come from separate replies, so all three are waited for
		// together. The recommend answer of the ContentServer shown here holds at most three
		// newest entries, which gives the 3 news rows.
		waitFor(() -> "星海远征".equals(text(activity, R.id.game_name)) && news.getCount() == 3
				&& gifts.getCount() == 3);
		assertEquals("角色扮演", text(activity, R.id.game_type_tv));
		assertTrue(text(activity, R.id.game_description_tv).startsWith("驾驶战舰"));
		assertEquals(3, ((ViewFlipper) activity.findViewById(R.id.talk_viewflipper)).getChildCount());
		ListView raiders = (ListView) activity.findViewById(R.id.main_raiders_lv);
		assertEquals("公会战阵容", ((RaiderDto) raiders.getItemAtPosition(0)).getTitle());

		news.performItemClick(null, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		// A news row opens DetailActivity with that row's RaiderDto in DATA; row 0 is the newest
		// news entry.
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("开发者访谈", ((RaiderDto) detail.getSerializableExtra("DATA")).getTitle());

		activity.findViewById(R.id.official_web_tv).performClick();
		Intent site = shadowOf(activity).getNextStartedActivity();
		// The site is opened with a URL extra ending in the server's site path and TYPE 1; the
		// problem screen uses TYPE 4 for its pages.
		assertTrue(site.getStringExtra("URL").endsWith("/site"));
		assertEquals(1, site.getIntExtra("TYPE", 0));
		activity.findViewById(R.id.forum_tv).performClick();
		assertEquals(ForumActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void offlineShowsOnlyTheNetMessage() {
		// The network is cut before the activity is set up, so start-up itself meets no
		// connection.
		goOffline();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(activity.getString(R.string.net), text(activity, R.id.empty_tv));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_lay).getVisibility());
		// Offline, every content block of the page stays hidden and only empty_lay shows.
		for (int id : new int[] { R.id.game_dec, R.id.start_tv, R.id.main_raider_llay,
				R.id.main_news_llay, R.id.game_download_lay, R.id.talk_viewflipper }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
	}
}
