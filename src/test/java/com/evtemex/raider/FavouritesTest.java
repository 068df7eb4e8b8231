/*
 * Checks the favourites screen against entries saved from the detail screen. Each save opens
 * DetailActivity with a RaiderDto under the DATA extra and clicks its right title button.
 * MyFavActivity, opened with isAPP set to "1", then splits the entries over a two-page ViewPager
 * by type. The tests also cover opening a saved entry, keeping the chosen page across pause and
 * resume, and the no_myfav message when nothing is saved.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtemex.raider.activity.DetailActivity;
import com.evtemex.raider.activity.MyFavActivity;
import com.evtemex.raider.dto.RaiderDto;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FavouritesTest extends AppTestCase {

	/**
	 * Opens the detail screen for one entry and checks that its title shows before clicking save.
	 * The saved entry has to outlast that activity, because the favourites screen is built afresh
	 * afterwards.
	 */
	private static void saveFromDetail(RaiderDto dto) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("DATA", dto);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertEquals(dto.getTitle(), ((TextView) detail.findViewById(R.id.center_title_textview)).getText());
		detail.findViewById(R.id.right_title_textview).performClick();
	}

	/**
	 * Returns the controller rather than the activity, so that a test can later pause and resume
	 * the same instance.
	 */
	private static ActivityController<MyFavActivity> openFavourites() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFavActivity.class)
				.putExtra("isAPP", "1");
		return Robolectric.buildActivity(MyFavActivity.class, intent).setup();
	}

	@Test
	public void savedEntriesShowOnTheirPages() {
		saveFromDetail(new RaiderDto("g1", "新手入门", "2026-11-02", "<p>guide</p>", "1"));
		// The same entry is saved twice, yet the guides page below holds one row, so a repeated
		// save adds no duplicate.
		saveFromDetail(new RaiderDto("g1", "新手入门", "2026-11-02", "<p>guide</p>", "1"));
		saveFromDetail(new RaiderDto("n2", "冬季活动", "2026-12-08", "<p>news</p>", "2"));

		ActivityController<MyFavActivity> controller = openFavourites();
		MyFavActivity favourites = controller.get();
		ViewPager pager = (ViewPager) favourites.findViewById(R.id.fav_vp);
		// Page 0 holds the type "1" entry and page 1 the type "2" entry, as the counts below show
		// for one saved entry of each.
		ListView guides = (ListView) pager.getChildAt(0).findViewById(R.id.myfav_page_list);
		ListView news = (ListView) pager.getChildAt(1).findViewById(R.id.myfav_page_list);
		assertEquals(1, guides.getCount());
		assertEquals("新手入门", ((RaiderDto) guides.getItemAtPosition(0)).getTitle());
		assertEquals(1, news.getCount());

		// Clicking the news radio button moves the pager to page 1.
		favourites.findViewById(R.id.news_rbtn).performClick();
		assertEquals(1, pager.getCurrentItem());
		// A row click starts the next activity with that row's RaiderDto under DATA.
		news.performItemClick(null, 0, 0);
		Intent detail = shadowOf(favourites).getNextStartedActivity();
		assertEquals("冬季活动", ((RaiderDto) detail.getSerializableExtra("DATA")).getTitle());
		// After pause and resume the pager still shows page 1, so resuming does not reset the
		// chosen page.
		controller.pause().resume();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void emptyPagesSayNothingIsSaved() {
		MyFavActivity favourites = openFavourites().get();
		ViewPager pager = (ViewPager) favourites.findViewById(R.id.fav_vp);
		// With nothing saved, each of the two pages hides its list and shows the no_myfav text in
		// its own empty_tv.
		for (int page = 0; page < 2; page++) {
			View view = pager.getChildAt(page);
			assertEquals(View.GONE, view.findViewById(R.id.myfav_page_list).getVisibility());
			assertEquals(favourites.getString(R.string.no_myfav),
					((TextView) view.findViewById(R.id.empty_tv)).getText().toString());
		}
	}
}
