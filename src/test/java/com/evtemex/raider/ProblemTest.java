/*
 * Checks ProblemActivity. With the server up, it lists two questions, and a tap opens
 * WebViewActivity on that question's page with TYPE 4. Offline, the list hides and empty_tv shows
 * the net text.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtemex.raider.activity.ProblemActivity;
import com.evtemex.raider.activity.WebViewActivity;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProblemTest extends AppTestCase {

	@Test
	public void listsTheQuestionsAndOpensOne() throws Exception {
		ProblemActivity activity = Robolectric.setupActivity(ProblemActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.pro_list);
		waitFor(() -> list.getCount() == 2);
		// The row view is built straight from the adapter, and that view is itself the TextView
		// holding the question.
		assertEquals("无法登录", ((TextView) list.getAdapter().getView(0, null, list)).getText()
				.toString());
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The URL is the server base joined to the entry's request path, as the shown
		// ContentServer rewrites each problem.
		assertTrue(intent.getStringExtra("URL").endsWith("/faq/login"));
		assertEquals(4, intent.getIntExtra("TYPE", 0));
	}

	@Test
	public void offlineShowsTheNetMessage() {
		goOffline();
		ProblemActivity activity = Robolectric.setupActivity(ProblemActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.pro_list).getVisibility());
		assertEquals(activity.getString(R.string.net), text(activity, R.id.empty_tv));
	}
}
