/*
 * Checks the news page hosted in MainActivity. Each test first waits for the game detail, so the
 * news labels are stored, then switches to news with the bottom button. One test narrows the list
 * through the filter dialog, and one picks a category with no entries to reach the empty state.
 * The last stops the server to get the failure state, then leaves the page before a late reply can
 * arrive.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.evtemex.raider.activity.DetailActivity;
import com.evtemex.raider.activity.MainActivity;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.server.ContentServer;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class NewsPageTest extends AppTestCase {

	/** The main page, once it has saved the game's news labels. */
	private static MainActivity startMainPage() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> "星海远征".equals(text(activity, R.id.game_name)));
		return activity;
	}

	private static ListView openNews(MainActivity activity) throws Exception {
		activity.findViewById(R.id.news_btn).performClick();
		waitFor(() -> "新闻".equals(text(activity, R.id.center_title_textview)));
		// The list is looked up only after the switch, because it belongs to the news page that
		// the click puts in place.
		return (ListView) activity.findViewById(R.id.fragment_gl_page_list);
	}

	/** Chooses a category in the 筛选 dialog, after checking its choices. */
	private static void filter(MainActivity activity, String label) {
		activity.findViewById(R.id.right_title_textview).performClick();
		// The choice list is the first child of the dialog's content view.
		ListView choices = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
		// The choices are "全部", then the three labels saved from the game detail in their order,
		// then "取消". A label's index here is also the position that gets clicked.
		List<String> labels = Arrays.asList("全部", "新闻", "活动", "公告", "取消");
		for (int i = 0; i < labels.size(); i++) {
			assertEquals(labels.get(i), choices.getItemAtPosition(i));
		}
		choices.performItemClick(null, labels.indexOf(label), 0);
	}

	@Test
	public void filterNarrowsTheListToOneCategory() throws Exception {
		MainActivity activity = startMainPage();
		ListView list = openNews(activity);
		// Unfiltered, the list holds all five news entries.
		waitFor(() -> list.getCount() == 5);
		filter(activity, "活动");
		// Only the two entries of that category remain, newest first, which is the order the shown
		// ContentServer sorts them in.
		waitFor(() -> list.getCount() == 2);
		assertEquals("冬季活动", ((RaiderDto) list.getItemAtPosition(0)).getTitle());
		assertEquals("设计大赛", ((RaiderDto) list.getItemAtPosition(1)).getTitle());
		list.performItemClick(null, 1, 0);
		assertEquals(DetailActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void emptyCategoryAsksForNews() throws Exception {
		MainActivity activity = startMainPage();
		ListView list = openNews(activity);
		waitFor(() -> list.getCount() == 5);
		// No entry has this category, so the list area hides and the ask button appears.
		filter(activity, "公告");
		Button ask = (Button) activity.findViewById(R.id.empty_button);
		waitFor(() -> ask.getVisibility() == View.VISIBLE);
		assertEquals("跪求新闻", ask.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.fragment_lay).getVisibility());
		assertEquals(activity.getString(R.string.no_news), text(activity, R.id.empty_tv));
		// Clicking ask swaps the no_news text in empty_tv for the ask text.
		ask.performClick();
		assertEquals(activity.getString(R.string.ask), text(activity, R.id.empty_tv));
	}

	@Test
	public void failedRequestShowsLose() throws Exception {
		MainActivity activity = startMainPage();
		// With the server stopped, the news request fails, so the page shows the lose text instead
		// of the list.
		ContentServer.stop();
		openNews(activity);
		waitFor(() -> activity.getString(R.string.lose).equals(text(activity, R.id.empty_tv)));
		assertEquals(View.GONE, activity.findViewById(R.id.fragment_lay).getVisibility());
		// A reply that comes after the user has left the news page is dropped.
		activity.findViewById(R.id.news_btn).performClick();
		// Running the pending fragment transactions at once makes the news page really appear and
		// then go before the fresh request's reply can arrive.
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.findViewById(R.id.main_btn).performClick();
		activity.getSupportFragmentManager().executePendingTransactions();
		// The sleep leaves time for the reply of the request to the stopped server; the title must
		// still read the main page's one afterwards.
		Thread.sleep(500);
		waitFor(() -> "主页".equals(text(activity, R.id.center_title_textview)));
	}
}
