/*
 * Base screen for every web page: it inflates the shared web layout, wires the back button to
 * finish, hides the right button and the ad image, and picks a title. Subclasses call
 * super.onCreate first, then adjust mTitleTv, mRightBtn and mWebView.
 */
package com.evtemex.raider.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.evtemex.raider.base.BaseActivity;
import com.raiders.android.self.daotachuanqi.R;

/** Shows the page at extra "URL" (none yet when it is null); extra "TYPE": 1 官网, 4 常见问题. */
public class WebViewActivity extends BaseActivity {

	protected WebView mWebView;
	protected TextView mTitleTv;
	protected Button mRightBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		Button backBtn = (Button) findViewById(R.id.left_title_textview);
		backBtn.setText("返回");
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRightBtn = (Button) findViewById(R.id.right_title_textview);
		mRightBtn.setVisibility(View.GONE);
		findViewById(R.id.raider_ad_img).setVisibility(View.GONE);
		mTitleTv = (TextView) findViewById(R.id.center_title_textview);
		// Any TYPE other than 4, including a missing one, gives the 官网 title.
		mTitleTv.setText(getIntent().getIntExtra("TYPE", 1) == 4 ? "常见问题" : "官网");
		mWebView = (WebView) findViewById(R.id.web_wv);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		mWebView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("URL");
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}
}
