/*
 * Starts MainActivity and waits until the news, the gifts and the game name have loaded. It then
 * prints every visible, non-empty text on the main page by walking the view tree from
 * main_container, depth first.
 */
package com.evtemex.raider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evtemex.raider.activity.MainActivity;
import com.raiders.android.self.daotachuanqi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start (not part of the test run): Robolectric plays the phone, the content server
 * stand-in serves the data, MainActivity starts, and the texts of the main page are printed.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// All three conditions must hold, because each part of the page is filled by a different
		// reply.
		waitFor(() -> ((AdapterView<?>) activity.findViewById(R.id.main_news_lv)).getCount() > 0
				&& ((GridView) activity.findViewById(R.id.game_gift_gv)).getCount() > 0
				&& ((TextView) activity.findViewById(R.id.game_name)).length() > 0);
		print(activity.findViewById(R.id.main_container));
	}

	private static void print(View view) {
		// A hidden view ends the walk for its whole subtree, so hidden blocks print nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AdapterView) {
			// The rows of an adapter view are built afresh from its adapter, one per item, instead
			// of being read from the laid-out children.
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, (ViewGroup) view));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
	}
}
