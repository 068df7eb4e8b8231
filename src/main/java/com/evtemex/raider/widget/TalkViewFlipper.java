/*
 * Cycles through player comments as plain TextViews, one visible at a time.
 */
package com.evtemex.raider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows the player comments one after another. */
public class TalkViewFlipper extends ViewFlipper {

	public TalkViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts over with these comments, dropping those of an earlier call. */
	public void start(List<String> playerList) {
		stopFlipping();
		removeAllViews();
		for (String talk : playerList) {
			TextView talkTv = new TextView(getContext());
			talkTv.setText(talk);
			addView(talkTv);
		}
		// Each comment stays for 3000 ms; with an empty list there is nothing to show.
		setFlipInterval(3000);
		startFlipping();
	}
}
