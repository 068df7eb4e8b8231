/*
 * Checks MainActivity's bottom buttons. The page opens on the "主页" title, and the news button
 * swaps in the news page inside the same activity. The favourites and problem buttons each start a
 * separate activity.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;

import com.evtemex.raider.activity.MainActivity;
import com.evtemex.raider.activity.MyFavActivity;
import com.evtemex.raider.activity.ProblemActivity;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

	@Test
	public void startsOnTheMainPageAndReachesEveryScreen() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("主页", text(activity, R.id.center_title_textview));
		activity.findViewById(R.id.news_btn).performClick();
		// The title changes only once the news page is in place, so the test waits for it rather
		// than asserting it at once.
		waitFor(() -> "新闻".equals(text(activity, R.id.center_title_textview)));
		activity.findViewById(R.id.fav_btn).performClick();
		assertEquals(MyFavActivity.class.getName(), nextStarted(activity));
		activity.findViewById(R.id.problem_btn).performClick();
		assertEquals(ProblemActivity.class.getName(), nextStarted(activity));
	}
}
