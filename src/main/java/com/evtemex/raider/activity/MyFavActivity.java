/*
 * Shows the user's saved items from RaiderDB as two swipeable pages: a 攻略 list (type "1") and a 新闻
 * list (type "1" replaced by "2"), switched by a radio group. Each onResume rebuilds the whole
 * screen: a fresh RaiderDB, the title bar and tab wiring in changeTitle, then initView, which
 * reloads both lists, chooses list or empty layout for each, sets ad visibility from the isAPP
 * extra, and installs a new pager adapter. Tapping a row opens DetailActivity with that RaiderDto
 * in the "DATA" extra. TCAgent page timing is opened in onResume and closed in onPause.
 */
package com.evtemex.raider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bp.adp.sdk.banner.ADPBannerService;
import com.bp.adp.sdk.banner.ADPBannerUtil;
import com.evtemex.raider.adapter.RaiderPageAdapter;
import com.evtemex.raider.base.BaseActivity;
import com.evtemex.raider.db.RaiderDB;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.widget.MainPagerAdapter;
import com.raiders.android.self.daotachuanqi.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFavActivity extends BaseActivity {

	private RaiderDB mRaiderDB;
	private RaiderPageAdapter mRaiderAdapter;
	private RaiderPageAdapter mNewsAdapter;
	private List<RaiderDto> mRaiderList;
	private List<RaiderDto> mNewsList;
	private RadioGroup mGroupRgp;
	private RadioButton mRaiderRbtn, mNewsRbtn;
	private ListView mRaiderLv, mNewsLv;
	private ArrayList<View> mViews = new ArrayList<View>();
	private ViewPager mViewPage;
	LinearLayout emptyLay;
	TextView emptyText;
	Button emptyButton;
	LinearLayout emptyLayNews;
	TextView emptyTextNews;
	Button emptyButtonNews;
	ImageView mImg, mImg1;
	/**
	 * The "1" default is replaced in onCreate by the intent extra; a missing extra yields null,
	 * which the "1".equals checks treat as not "1", so the ad images stay hidden.
	 */
	private String isAPP = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fav);
		isAPP = getIntent().getStringExtra("isAPP");
	}

	/**
	 * The tab listener reads mRaiderRbtn, mNewsRbtn and mViewPage only when a tab is checked, so
	 * registering it before those fields are looked up works as long as they are assigned before
	 * the first change; mViewPage is set in onResume right after this returns.
	 */
	private void changeTitle() {
		Button backBtn = (Button) findViewById(R.id.left_title_textview);
		backBtn.setText("工具");
		TextView renameTV = (TextView) findViewById(R.id.center_title_textview);
		renameTV.setText("");
		Button common_right_btn = (Button) findViewById(R.id.right_title_textview);
		common_right_btn.setVisibility(View.GONE);

		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGroupRgp = (RadioGroup) findViewById(R.id.group_rgp);
		mGroupRgp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Each branch swaps the selected and normal backgrounds and the c7 and c5
						// text colours between the two tabs, then moves the pager to page 0 or 1,
						// which must match the order the pages are added to mViews.
						switch (checkedId) {
						case R.id.raider_rbtn:
							TCAgent.onEvent(MyFavActivity.this, "6_点击我的收藏",
									"攻略");
							mRaiderRbtn.setBackgroundResource(R.drawable.my_fav_sel);
							mRaiderRbtn.setTextColor(getResources().getColor(
									R.color.c7));
							mNewsRbtn
									.setBackgroundResource(R.drawable.my_fav_normal);
							mNewsRbtn.setTextColor(getResources().getColor(
									R.color.c5));
							mViewPage.setCurrentItem(0);
							break;
						case R.id.news_rbtn:
							TCAgent.onEvent(MyFavActivity.this, "6_点击我的收藏",
									"新闻");
							mRaiderRbtn
									.setBackgroundResource(R.drawable.my_fav_normal);
							mRaiderRbtn.setTextColor(getResources().getColor(
									R.color.c5));
							mNewsRbtn
									.setBackgroundResource(R.drawable.my_fav_sel);
							mNewsRbtn.setTextColor(getResources().getColor(
									R.color.c7));
							mViewPage.setCurrentItem(1);
							break;
						default:
							break;
						}
					}

				});
		mRaiderRbtn = (RadioButton) findViewById(R.id.raider_rbtn);
		mNewsRbtn = (RadioButton) findViewById(R.id.news_rbtn);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new RaiderDB on every resume means both lists are read again from the database
		// whenever the screen returns to the foreground.
		mRaiderDB = new RaiderDB();
		changeTitle();
		mViewPage = (ViewPager) findViewById(R.id.fav_vp);
		initView();
        TCAgent.onPageStart(this, getResources().getString(R.string.my_fav));
	}

	@Override
	protected void onPause() {
		super.onPause();
        TCAgent.onPageEnd(this, getResources().getString(R.string.my_fav));
	}

	/**
	 * Both pages inflate the same fav_listview layout, so they share view ids; each lookup goes
	 * through its own inflated root to get that page's views rather than the activity's
	 * findViewById.
	 */
	private void initView() {
		View raiderView = View.inflate(this, R.layout.fav_listview, null);
		mRaiderLv = (ListView) raiderView.findViewById(R.id.myfav_page_list);
		emptyLay = (LinearLayout) raiderView.findViewById(R.id.empty_lay);
		emptyText = (TextView) raiderView.findViewById(R.id.empty_tv);
		emptyButton = (Button) raiderView.findViewById(R.id.empty_button);
		emptyButton = (Button) raiderView.findViewById(R.id.empty_button);

		mImg = (ImageView) raiderView.findViewById(R.id.raider_ad_img);

		View newsView = View.inflate(this, R.layout.fav_listview, null);
		mNewsLv = (ListView) newsView.findViewById(R.id.myfav_page_list);
		emptyLayNews = (LinearLayout) newsView.findViewById(R.id.empty_lay);
		emptyTextNews = (TextView) newsView.findViewById(R.id.empty_tv);
		emptyButtonNews = (Button) newsView.findViewById(R.id.empty_button);
		mImg1 = (ImageView) newsView.findViewById(R.id.raider_ad_img);

		mRaiderList = mRaiderDB.getListByType("1");
		mNewsList = mRaiderDB.getListByType("2");
		// An empty list hides the ListView and shows the empty layout with the no_myfav text; no
		// adapter is created in that case, and the empty button is hidden in both branches.
		if (mRaiderList.size() == 0) {
			mRaiderLv.setVisibility(View.GONE);
			emptyLay.setVisibility(View.VISIBLE);
			emptyButton.setVisibility(View.GONE);
			emptyText.setText(getResources().getString(R.string.no_myfav));
		} else {
			mRaiderLv.setVisibility(View.VISIBLE);
			emptyLay.setVisibility(View.GONE);
			emptyButton.setVisibility(View.GONE);

			mRaiderAdapter = new RaiderPageAdapter(this, mRaiderList, "攻略");
			mRaiderLv.setAdapter(mRaiderAdapter);
		}
		// The ad images on both pages follow isAPP; the banner call is made only in the "1" case.
		if ("1".equals(isAPP)) {
			mImg.setVisibility(View.VISIBLE);
			mImg1.setVisibility(View.VISIBLE);
			if (!ADPBannerService.isWorked(this)) {//判断某个广告SDK在应用是否运行
	        	ADPBannerUtil.showBanner(this, false, 0);
	        }
		}else{
			mImg.setVisibility(View.GONE);
			mImg1.setVisibility(View.GONE);
		}
		if (mNewsList.size() == 0) {
			mNewsLv.setVisibility(View.GONE);
			emptyLayNews.setVisibility(View.VISIBLE);
			emptyButtonNews.setVisibility(View.GONE);
			emptyTextNews.setText(getResources().getString(R.string.no_myfav));
		} else {
			mNewsLv.setVisibility(View.VISIBLE);
			emptyLayNews.setVisibility(View.GONE);
			emptyButtonNews.setVisibility(View.GONE);

			mNewsAdapter = new RaiderPageAdapter(this, mNewsList, "新闻");
			mNewsLv.setAdapter(mNewsAdapter);
		}
		// The position indexes mRaiderList directly, which works because the adapter was built
		// over that same list; when the list is empty the ListView has no rows, so this never
		// fires.
		mRaiderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				RaiderDto dto = mRaiderList.get(position);
				Intent intent = new Intent();
				intent.setClass(MyFavActivity.this, DetailActivity.class);
				intent.putExtra("DATA", dto);
				startActivity(intent);
			}
		});

		// Same lookup as the raider list, but against mNewsList, the list backing mNewsAdapter.
		mNewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				RaiderDto dto = mNewsList.get(position);
				Intent intent = new Intent();
				intent.setClass(MyFavActivity.this, DetailActivity.class);
				intent.putExtra("DATA", dto);
				startActivity(intent);
			}
		});

		// initView runs on every onResume; drop the pages of the previous pass
		mViews.clear();
		mViews.add(raiderView);
		mViews.add(newsView);
		// A new MainPagerAdapter is built over the two freshly inflated pages each time, so views
		// from the previous pass are no longer shown.
		MainPagerAdapter adapter = new MainPagerAdapter(mViews, mViewPage);
		mViewPage.setAdapter(adapter);
		adapter.setmDuration(500);
		// Back on the checked tab's page
		mViewPage.setCurrentItem(mNewsRbtn.isChecked() ? 1 : 0, false);
		mViewPage.setOnPageChangeListener(new MainPagerListener());
	}

	/**
	 * All three callbacks are empty, so swiping between pages changes neither the checked tab nor
	 * the tab colours.
	 */
	class MainPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
		}
	}
}
