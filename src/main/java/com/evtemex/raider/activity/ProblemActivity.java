/*
 * Shows a list of common questions fetched through ToolsNet and opens each one in WebViewActivity.
 * onCreate sets the title bar and, when online, starts the request; offline it hides the list and
 * shows the network message. The reply reaches mHandler as message 1, which parses the JSON into
 * problemDtos and binds a new ProblemAdapter. TCAgent page timing runs between onResume and
 * onPause.
 */
package com.evtemex.raider.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtemex.raider.adapter.ProblemAdapter;
import com.evtemex.raider.base.BaseActivity;
import com.evtemex.raider.dto.ProblemDto;
import com.evtemex.raider.net.ToolsNet;
import com.evtemex.raider.util.HttpUtil;
import com.raiders.android.self.daotachuanqi.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity {
	private ToolsNet toolsNet;
	private ListView listView;
	private ProblemAdapter adapter=null;
	/**
	 * Parsing fills this list, and item clicks index into it, so rows and entries line up by
	 * position.
	 */
	private List<ProblemDto> problemDtos=new ArrayList<ProblemDto>();
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1, carrying the JSON string, is handled; other codes fall through to
			// the default.
			switch (msg.what) {
			case 1:
				String json = (String) msg.obj;
				toolsNet.parseProblemJson(problemDtos, json);
				// The adapter is created only once the reply arrives; until then the list has no
				// rows, so the click listener cannot fire on missing entries.
				adapter=new ProblemAdapter(ProblemActivity.this, problemDtos);
				listView.setAdapter(adapter);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem);
		changeTitle();
		LinearLayout emptyLay = (LinearLayout) findViewById(R.id.empty_lay);
		TextView emptyText = (TextView) findViewById(R.id.empty_tv);
		Button emptyButton = (Button) findViewById(R.id.empty_button);
		listView=(ListView)findViewById(R.id.pro_list);
		
		toolsNet = new ToolsNet(mHandler);
		if (HttpUtil.checkNetWorkStatus(ProblemActivity.this)) {
			emptyLay.setVisibility(View.GONE);
			toolsNet.getProblemList();
		} else {
			listView.setVisibility(View.GONE);
			emptyLay.setVisibility(View.VISIBLE);
			emptyButton.setVisibility(View.GONE);
			emptyText.setText(getResources().getString(R.string.net));
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				problemDtos.get(position).getRequest();
				Intent intent=new Intent(ProblemActivity.this, WebViewActivity.class);
				// The entry's request value is passed as the "URL" extra that WebViewActivity
				// receives.
				intent.putExtra("URL", problemDtos.get(position).getRequest());
				intent.putExtra("TYPE", 4);
				startActivity(intent);
			}
			
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
        TCAgent.onPageStart(this, getResources().getString(R.string.problem));
	}

	@Override
	protected void onPause() {
		super.onPause();
        TCAgent.onPageEnd(this, getResources().getString(R.string.problem));
	}

	private void changeTitle() {
		Button backBtn = (Button) findViewById(R.id.left_title_textview);
		backBtn.setText("返回");
		TextView renameTV = (TextView) findViewById(R.id.center_title_textview);
		renameTV.setText("常见问题");
		Button common_right_btn = (Button) findViewById(R.id.right_title_textview);
		common_right_btn.setVisibility(View.GONE);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
