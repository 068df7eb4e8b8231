/*
 * Reuses the WebViewActivity screen for the forum. After the base hides the ad image and sets its
 * own title, this class replaces the title, may reveal the ad and loads the forum_url resource.
 */
package com.evtemex.raider.activity;

import android.os.Bundle;
import android.view.View;

import com.raiders.android.self.daotachuanqi.R;

/** The game's forum page; the ad image shows only when extra "isApp" is "1". */
public class ForumActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleTv.setText("论坛");
		if ("1".equals(getIntent().getStringExtra("isApp"))) {
			findViewById(R.id.raider_ad_img).setVisibility(View.VISIBLE);
		}
		mWebView.loadUrl(getString(R.string.forum_url));
	}
}
