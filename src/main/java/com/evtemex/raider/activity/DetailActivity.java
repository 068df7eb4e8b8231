/*
 * Shows one guide or news entry passed in as a serialized RaiderDto. The base WebViewActivity
 * builds the screen first; this class then sets the title, renders the entry's HTML and turns the
 * right title button into a save button.
 */
package com.evtemex.raider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evtemex.raider.db.RaiderDB;
import com.evtemex.raider.dto.RaiderDto;

/** One guide or news entry (extra "DATA"); 收藏 saves it in the favourites. */
public class DetailActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry this extra as a RaiderDto; without it dto is null and the lines
		// below throw.
		final RaiderDto dto = (RaiderDto) getIntent().getSerializableExtra("DATA");
		mTitleTv.setText(dto.getTitle());
		mWebView.loadDataWithBaseURL(null, dto.getContent(), "text/html", "utf-8", null);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("收藏");
		mRightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new RaiderDB().save(dto);
				Toast.makeText(DetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
