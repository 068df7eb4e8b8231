/*
 * Shows the main page for one game: its details, recommended gift games, guides and news, and a
 * button that downloads or launches it. onCreate starts requests through MainNet, and each
 * response comes back as a message to mHandler. The handler parses the reply into mMainDto or the
 * shared lists and redraws. Every onResume requests recommendations again, rebinds all views in
 * initView, then refreshUI and proRaider redraw from the stored data. Downloads started from the
 * start button or the gift grid report back to the same handler, which moves the button states and
 * installs the finished package.
 */
package com.evtemex.raider.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bp.adp.sdk.AdpMain;
import com.bp.adp.sdk.banner.ADPBannerUtil;
import com.evtemex.raider.adapter.MainPageGameAdapter;
import com.evtemex.raider.adapter.RaiderPageAdapter;
import com.evtemex.raider.base.BaseFragment;
import com.evtemex.raider.dto.DownloadDto;
import com.evtemex.raider.dto.GiftDto;
import com.evtemex.raider.dto.MainDto;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.net.MainNet;
import com.evtemex.raider.util.DownloadUtil;
import com.evtemex.raider.util.Downloader;
import com.evtemex.raider.util.HttpUtil;
import com.evtemex.raider.widget.RaiderListView;
import com.evtemex.raider.widget.TalkViewFlipper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raiders.android.self.daotachuanqi.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing View.OnClickListener lets the one onClick below serve the start, player, official
 * site, forum and more-games views through a switch on the view id.
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener {


	private TextView mGameNameTV;//游戏名称
	private TextView mGameTypeTv;//游戏类型
	private TextView mGameDescriptionTv;//游戏相关描述
	private TextView mMoreGameTv;//更多游戏查看
	 /**
	  * Shown only when isAPP is "1" and the network is available; initView hides it otherwise.
	  */
	 ImageView mImg;//底部广告认广告图标
	private Button mStartTv;//启动按钮
	private Button mOfficialWebTv;//游戏官网按钮
	private Button mForumTv;//游戏论坛按钮
	private ImageView mGameImg;//游戏图片
	private RelativeLayout mGameDec;//游戏描述布局
	private LinearLayout mPlayerLlay;//播放吐糟llay
	private LinearLayout mMainRaiderLlay;//主页攻略llay
	private LinearLayout mMainNewsLlay;//主页新闻llay
	private LinearLayout mMainGameDownload;//主页游戏下载llay
	private RaiderListView mMainRaidersLv;//主页攻略列表
	private RaiderListView mMainNewsLv;//主页新闻列表
	private TalkViewFlipper talkViewFlipper;
	LinearLayout myFavLay;

	private GridView mGameGiftGv;//游戏礼包
	/**
	 * These three lists are filled in place by the MainNet parse methods, and the adapters are
	 * built over the same instances, so the handler and the click listeners index the very lists
	 * the views display.
	 */
	private List<GiftDto> mGiftList = new ArrayList<GiftDto>();
	private List<RaiderDto> mRaiderList = new ArrayList<RaiderDto>();
	private List<RaiderDto> mNewsList = new ArrayList<RaiderDto>();

	private MainPageGameAdapter mAdapter;
	private RaiderPageAdapter mRaiderAdapter;
	private RaiderPageAdapter mNewsAdapter;
	private MainNet mMainNet;
	/**
	 * Stays null until the first game detail reply (message 1) is parsed; refreshUI and the start
	 * and official-site clicks check for null.
	 */
	private MainDto mMainDto;

	private View mView;//根布局
	
	 /**
	  * The default "1" is overwritten in onCreateView from the arguments. Only "1" shows the
	  * discover button, the ad image and the download area; the value is also forwarded to
	  * ForumActivity.
	  */
	 private String isAPP = "1";
	

	private ImageLoader mImageLoader;
	private DisplayImageOptions mImageOptions;

	/**
	 * Last state read in download(), starting at 0; initView uses it to label the start button.
	 */
	int buttonState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	 	// mHandler is a field initializer, so it already exists when onCreate runs; MainNet
	 	// delivers its replies to it as the messages listed on the handler.
	 	mMainNet = new MainNet(mHandler);
		// The detail reply arrives as message 1 and the gift reply as message 3.
		mMainNet.getGameDetail();
		mMainNet.getRecommendGift(getActivity());
		

	  /*imageLoader异步加载图片*/
	    mImageLoader = ImageLoader.getInstance();
	  	// Images are cached in memory and on disk, show default_icon while loading, on failure or
	  	// for an empty URI, and are drawn with corners rounded at radius 10.
	  	mImageOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .showImageForEmptyUri(R.drawable.default_icon)
	    .showImageOnFail(R.drawable.default_icon)
	    .showImageOnLoading(R.drawable.default_icon)
	    .displayer(new RoundedBitmapDisplayer(10))
	    .build();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		  // getArguments() must be non-null here. A missing "isAPP" key yields null, which behaves
		  // like any value other than "1".
		  isAPP = getArguments().getString("isAPP");

		mView = inflater.inflate(R.layout.fragment_main_page, null);
	
	/**设置文本*/
		changeTitle();
		return mView;
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// The page-view timing starts in onStart and ends in onStop.
		TCAgent.onPageStart(getActivity(), getResources().getString(R.string.main));

	}

	@Override
	public void onStop() {
		super.onStop();
		 // Uses the same page name as onPageStart, so the two calls bracket one visit.
		 TCAgent.onPageEnd(getActivity(), getResources().getString(R.string.main));
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The reply arrives as message 2 and refills the guide and news lists.
		mMainNet.getRecommendGame();
		
		// Must come before refreshUI and proRaider, which write into the views and the gift
		// adapter that initView creates.
		initView();//初始化界面

		
		refreshUI();//初始化主页
		proRaider();//处理攻略和新闻
		
	}
	

	
	/**
	 * Message codes: 1 game detail JSON, 2 recommended guides and news JSON, 3 gift JSON, 4
	 * download started, 5 not enough free space, 6 download finished, 7 network unavailable. For 4
	 * and 6, arg1 is -1 for the main game, otherwise an index into mGiftList. Messages after the
	 * fragment has left are dropped.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!isAdded()) {
				return;
			}

			Log.i("msg.what", msg.what + "");
			
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				// Replaces mMainDto wholesale, so a button state set by messages 4 or 6 lasts only
				// until the next detail reply.
				mMainDto = mMainNet.parseGameDetail(getActivity(),result);
				refreshUI();
				break;
				
			case 2:
				// parseRecommend fills the lists it is given, and onResume requests recommendations
				// on every resume, so clearing first keeps entries from piling up across repeated
				// responses.
				if(mRaiderList.size() != 0) {
					mRaiderList.clear();
				}
				if(mNewsList.size() != 0) {
					mNewsList.clear();
				}
				mMainNet.parseRecommend(mRaiderList, mNewsList, (String) msg.obj);
				proRaider();
				
				break;
				
			case 3 :
				 // mGiftList is handed to parseGift to fill, then the adapter is pointed at it
				 // again and redrawn.
				 mMainNet.parseGift(mGiftList, (String) msg.obj,getActivity());
				 mAdapter.setDataList(mGiftList);
				 mAdapter.notifyDataSetChanged();
				break;

			case 4:
				Toast.makeText(getActivity(), "下载中", Toast.LENGTH_LONG).show();
			
				// Button state 5 means downloading; refreshUI relabels the start button from
				// mMainDto.
				if(-1 == msg.arg1) {//主页
					mMainDto.setButtonState(5);
					refreshUI();
					
				} else {//游戏礼包
					// arg1 is the grid position given to download(), used here as an index into
					// mGiftList.
					mGiftList.get(msg.arg1).setButtonState(5);
					mAdapter.setDataList(mGiftList);
					mAdapter.notifyDataSetChanged();
					
					
				}
			
				break;
				
			case 5: 
				Toast.makeText(getActivity(), "剩余空间不足", Toast.LENGTH_LONG).show();
				break;
			case 6:
				
				if(-1 == msg.arg1) {//主页
					mMainDto.setButtonState(6);
					refreshUI();
				} else {
					//游戏礼包
					mGiftList.get(msg.arg1).setButtonState(6);
					mAdapter.setDataList(mGiftList);
					mAdapter.notifyDataSetChanged();
				}
			
				// obj carries the downloaded file path as a String. The state is switched to 6
				// (launch) before install is requested.
				DownloadUtil.getInstance().installAPK(getActivity(), (String)msg.obj);

				break;
			case 7:
				Toast.makeText(getActivity(), "网络不可用,请检查您的网络", Toast.LENGTH_LONG).show();
				break;
				
			default:
				break;

			}
			
		}

	};
	
	/**
	 * Runs on every resume. It rebinds all views and builds a new gift adapter over mGiftList, so
	 * refreshUI and proRaider must follow it to fill the other views again.
	 */
	private void initView(){
		
	
		emptyLay = (LinearLayout) mView.findViewById(R.id.empty_lay);
		emptyText = (TextView) mView.findViewById(R.id.empty_tv);
		
		mImg = (ImageView) mView.findViewById(R.id.raider_ad_img);
		
		mGameNameTV = (TextView) mView.findViewById(R.id.game_name);
		mGameTypeTv = (TextView) mView.findViewById(R.id.game_type_tv);		
		mGameDescriptionTv = (TextView) mView.findViewById(R.id.game_description_tv);
		
		mGameImg = (ImageView) mView.findViewById(R.id.game_img);
		
		mMainRaiderLlay = (LinearLayout) mView.findViewById(R.id.main_raider_llay);
		mMainNewsLlay = (LinearLayout) mView.findViewById(R.id.main_news_llay);
		mMainGameDownload = (LinearLayout) mView.findViewById(R.id.game_download_lay);
		
		mGameDec = (RelativeLayout) mView.findViewById(R.id.game_dec);
		
		mStartTv = (Button) mView.findViewById(R.id.start_tv);
		mPlayerLlay = (LinearLayout) mView.findViewById(R.id.player_llay);
		
		talkViewFlipper = (TalkViewFlipper) mView.findViewById(R.id.talk_viewflipper);
		
		// Without a network, the content sections and the start button are hidden and only the
		// empty layout with the network message shows.
		if (HttpUtil.checkNetWorkStatus(getActivity())) {
			talkViewFlipper.setVisibility(View.VISIBLE);
			mStartTv.setVisibility(View.VISIBLE);
			mGameDec.setVisibility(View.VISIBLE);
			mMainRaiderLlay.setVisibility(View.VISIBLE);
			mMainNewsLlay.setVisibility(View.VISIBLE);
			mMainGameDownload.setVisibility(View.VISIBLE);
			
			emptyLay.setVisibility(View.GONE);
		} else {
			talkViewFlipper.setVisibility(View.GONE);
			mStartTv.setVisibility(View.GONE);
			mGameDec.setVisibility(View.GONE);
			mMainRaiderLlay.setVisibility(View.GONE);
			mMainNewsLlay.setVisibility(View.GONE);
			mMainGameDownload.setVisibility(View.GONE);
			
			emptyLay.setVisibility(View.VISIBLE);
			emptyText.setText(getResources().getString(R.string.net));
		}
	
		
		// Overrides the download area set just above. For example, with the network up and isAPP
		// "0", the first block shows it and this block hides it again.
		if ("1".equals(isAPP)&&HttpUtil.checkNetWorkStatus(getActivity())) {
			mImg.setVisibility(View.VISIBLE);
			mMainGameDownload.setVisibility(View.VISIBLE);

		} else {
			mImg.setVisibility(View.GONE);
			mMainGameDownload.setVisibility(View.GONE);

		}
		
		/**游戏礼包*/
		mAdapter = new MainPageGameAdapter(getActivity(), mHandler);
		mAdapter.setDataList(mGiftList);

		mGameGiftGv = (GridView) mView.findViewById(R.id.game_gift_gv);
		mGameGiftGv.setAdapter(mAdapter);
		mGameGiftGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				GiftDto gift = mGiftList.get(position);
				Map<String, Object> kv = new HashMap<String, Object>();
				kv.put("Describe", gift.getTitle());
				TCAgent.onEvent(getActivity(), "2_Ta们也喜欢", "游戏名", kv);
			
				// Downloader.downloadDtos is keyed by game id. With no entry for this gift, the
				// click only records the event.
				DownloadDto downloadDto = Downloader.downloadDtos.get(gift.getGameId());
				if(downloadDto != null) {
				// The grid position travels with the download, so messages 4 and 6 come back with
				// it in arg1.
				download(downloadDto,position);
			}
				
			}
		});
		
		mPlayerLlay.setOnClickListener(this);
		
		mMainRaidersLv = (RaiderListView) mView.findViewById(R.id.main_raiders_lv);
		mMainNewsLv = (RaiderListView) mView.findViewById(R.id.main_news_lv);
		
	
		
		mMainRaidersLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				TCAgent.onEvent(getActivity(), "2_主页最新攻略点击");
				// Valid because proRaider builds the guide adapter over mRaiderList itself; the
				// news listener relies on mNewsList the same way.
				RaiderDto item = mRaiderList.get(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailActivity.class);
				intent.putExtra("DATA", item);
				startActivity(intent);
				
			}
			
		});
		
		
		mMainNewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				TCAgent.onEvent(getActivity(), "2_主页新闻点击");
				RaiderDto item = mNewsList.get(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailActivity.class);
				intent.putExtra("DATA", item);
				startActivity(intent);
				
			}
		});
		
		
		mMainRaiderLlay = (LinearLayout) mView.findViewById(R.id.main_raider_llay);
		mMainNewsLlay = (LinearLayout) mView.findViewById(R.id.main_news_llay);
		
		mOfficialWebTv = (Button) mView.findViewById(R.id.official_web_tv);
		mOfficialWebTv.setOnClickListener(this);
		
		mForumTv = (Button) mView.findViewById(R.id.forum_tv);
		mForumTv.setOnClickListener(this);
		
		mMoreGameTv = (TextView) mView.findViewById(R.id.more_game_tv);
		mMoreGameTv.setOnClickListener(this);
		

		// buttonState stays 0 until download() has run once, so no branch matches and the button
		// keeps its layout text.
		if (4 == buttonState) {
			mStartTv.setText("下载");
		} else if (6 == buttonState) {
			mStartTv.setText("启动");
		} else if (5 == buttonState) {
			mStartTv.setText("下载中");
		}
		 mStartTv.setOnClickListener(this);
		
	}
	
	
	/**
	 * 
	 * Description:下载处理
	 * @param downloadDto：下载实体
	 * @param position:礼包位置，-1 为主页游戏
	 */
	public void download(DownloadDto downloadDto,int position) {
		// Button states: 4 means download, 5 means downloading, 6 means launch. The state is kept
		// in buttonState so that initView labels the start button the same way on the next
		// resume.
		buttonState = downloadDto.getButtonState();
			
		// State 4 starts a new Downloader, whose progress comes back to mHandler tagged with
		// position (-1 for the main game).
		if (4 == buttonState) {
			TCAgent.onEvent(getActivity(), "2_点击启动/下载", "下载", null); 
			Downloader downloader = new Downloader(downloadDto, getActivity(), mHandler,position); 
			downloader.download();
		} else if (6 == buttonState) {
			TCAgent.onEvent(getActivity(), "2_点击启动/下载", "启动", null); 
			Log.i("启动包名:::::::", downloadDto.getPackageName());
			// State 6 opens the installed app by its package name.
			DownloadUtil.getInstance()
					.openAPKByPackage(getActivity(), downloadDto.getPackageName());
		} else if (5 == buttonState) {//下载中
			Toast.makeText(getActivity(), "正在下载中", Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	private void refreshUI(){
	
		// Before the first detail reply this does nothing, leaving the layout's placeholder
		// content.
		if(mMainDto != null) {
			
			mGameNameTV.setText(mMainDto.getName());
			mGameTypeTv.setText(mMainDto.getType());
			mGameDescriptionTv.setText(mMainDto.getIntroduce());
			
		
			mImageLoader.displayImage(mMainDto.getIcon(), mGameImg, mImageOptions);
			// Only states 4, 5 and 6 change the label; any other value keeps the previous text.
			if (4 == mMainDto.getButtonState()) {
				mStartTv.setText("下载");
			} else if (6 == mMainDto.getButtonState()) {
				mStartTv.setText("启动");
			} else if (5 == mMainDto.getButtonState()) {
				mStartTv.setText("下载中");
			}
			
			// Also redraws the gift grid, so a detail reply shows any gifts already parsed.
			mAdapter.setDataList(mGiftList);
			mAdapter.notifyDataSetChanged();
			
			// Hands the player list from the latest details to the flipper on each refresh.
			talkViewFlipper.start(mMainDto.getPlayerList());
			
		}
			
		
	}

	LinearLayout emptyLay;
	TextView emptyText;
	/**
	 * 
	 * Description:处理攻略列表和新闻列表
	 * 
	 */
	private void proRaider() {
		
		
		// An empty list hides the whole section. Otherwise a fresh adapter is built on every call
		// over the current list.
		if(mRaiderList.isEmpty()) {//隐藏攻略布局
			mMainRaiderLlay.setVisibility(View.GONE);
		} else {
			mMainRaiderLlay.setVisibility(View.VISIBLE);
			mRaiderAdapter = new RaiderPageAdapter(getActivity(), mRaiderList, "攻略");
			mMainRaidersLv.setAdapter(mRaiderAdapter);
			mRaiderAdapter.notifyDataSetChanged();
		}
		
		
		if(mNewsList.isEmpty()) {//隐藏新闻布局
			mMainNewsLlay.setVisibility(View.GONE);
		} else {
			mMainNewsLlay.setVisibility(View.VISIBLE);
			mNewsAdapter = new RaiderPageAdapter(getActivity(), mNewsList, "新闻");
			mMainNewsLv.setAdapter(mNewsAdapter);
			mNewsAdapter.notifyDataSetChanged();
		}
		
		
	}
	
	/**
	 * 
	 * desp:设置主页标题文字
	 * 
	 */
	private void changeTitle() {
		Button backBtn = (Button) mView.findViewById(R.id.left_title_textview);
		// Alpha 0 makes only the button background transparent; its text still shows. The button
		// must have a background drawable.
		backBtn.getBackground().setAlpha(0);
		if ("1".equals(isAPP)) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setText("发现");
		} else {
			backBtn.setVisibility(View.GONE);
		}
		
		TextView centerTitleTv = (TextView) mView
				.findViewById(R.id.center_title_textview);
		centerTitleTv.setText("主页");

		Button common_right_btn = (Button) mView
				.findViewById(R.id.right_title_textview);

		common_right_btn.setVisibility(View.GONE);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The discover button and the more-games text both open the same recommendation
				// wall.
				AdpMain.showRecommendWall(getActivity());
				TCAgent.onEvent(getActivity(), "2_点击主页发现");
				
			}
		});

	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.start_tv:
		// 游戏详情尚未加载时不处理
		if (mMainDto == null) {
			break;
		}
		// The main game's entry is looked up by its id. Passing -1 tells the handler to update
		// mMainDto rather than a gift.
		DownloadDto downloadDto = Downloader.downloadDtos.get(mMainDto.getGameId());
		if(downloadDto != null) {
			   download(downloadDto,-1);
		}
		
			break;
			
		case R.id.player_llay:
			TCAgent.onEvent(getActivity(), "2_点击玩家吐槽");
			ADPBannerUtil.showTableplague(getActivity());
			break;
			
		case R.id.official_web_tv:
			TCAgent.onEvent(getActivity(), "2_点击官网");
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebViewActivity.class);
			// Before the details load, WebViewActivity receives a null URL.
			intent.putExtra("URL", mMainDto != null ? mMainDto.getUrl() : null);
			intent.putExtra("TYPE", 1);
			startActivity(intent);
			
			
			break;
		case R.id.forum_tv:
			TCAgent.onEvent(getActivity(), "2_点击论坛");
			
			intent = new Intent();
			// The forum screen receives the same isAPP value under the key "isApp".
			intent.putExtra("isApp", isAPP);
			intent.setClass(getActivity(), ForumActivity.class);
			startActivity(intent);
			
			break;
		
		case R.id.more_game_tv:
				AdpMain.showRecommendWall(getActivity());
			break;
		default:
			
			break;
		}
		
			
	}
	

	
}
