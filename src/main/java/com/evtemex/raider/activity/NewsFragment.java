/*
 * Loads news from the network through NewsNet and shows it in a list, with a filter dialog that
 * picks the news type. onCreateView inflates the layout, ties NewsNet to mHandler, and shows a
 * network message when offline. onResume sets up the title bar, requests the list for the current
 * mType, rebuilds the filter choices and binds a new adapter over mNewsData. NewsNet answers on
 * mHandler with message 2, whose handler refills mNewsData in place and refreshes the adapter or
 * shows an empty or failure state. Choosing a filter updates mType and requests the list again.
 */
package com.evtemex.raider.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bp.adp.sdk.AdpMain;
import com.evtemex.raider.adapter.RaiderPageAdapter;
import com.evtemex.raider.base.BaseFragment;
import com.evtemex.raider.db.PrefUtil;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.net.NewsNet;
import com.evtemex.raider.util.HttpUtil;
import com.evtemex.raider.widget.FilterDialog;
import com.raiders.android.self.daotachuanqi.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View view;
    /**
     * Every adapter is built over this one list instance and the handler clears and refills it in
     * place, so reassigning the field would leave the adapter showing stale rows.
     */
    private List<RaiderDto> mNewsData = new ArrayList<RaiderDto>();
    private RaiderPageAdapter mAdapter;
    private NewsNet mNewsNet;
    /**
     * "" requests all news; selectType sets "0", "1" or "2". The value survives onResume, so
     * coming back refetches with the last chosen filter.
     */
    private String mType = "";
    LinearLayout emptyLay;
    LinearLayout fragment;
    ImageView mImg;
    TextView emptyText;
    Button emptyButton;
    private String isAPP = "1";
    private List<String> mSelectList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_gl_page, null);
        // getArguments() must return a Bundle here; a missing "isAPP" key gives null, which hides
        // the ad image below.
        isAPP = getArguments().getString("isAPP");
        mNewsNet = new NewsNet(mHandler);
        fragment = (LinearLayout) view.findViewById(R.id.fragment_lay);
        emptyLay = (LinearLayout) view.findViewById(R.id.empty_lay);
        emptyText = (TextView) view.findViewById(R.id.empty_tv);
        emptyButton = (Button) view.findViewById(R.id.empty_button);
        mImg = (ImageView) view.findViewById(R.id.raider_ad_img);
        // onResume runs after this, so when offline the empty text set here is replaced there by
        // empty_news.
        if (HttpUtil.checkNetWorkStatus(getActivity())) {
            fragment.setVisibility(View.VISIBLE);
            emptyLay.setVisibility(View.GONE);
        } else {
            fragment.setVisibility(View.GONE);
            emptyLay.setVisibility(View.VISIBLE);
            emptyButton.setVisibility(View.GONE);
            emptyText.setText(getResources().getString(R.string.net));
        }
        if ("1".equals(isAPP)) {
            mImg.setVisibility(View.VISIBLE);
        } else {
            mImg.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle();
        Log.i("onResume", "onResume");
        if (HttpUtil.checkNetWorkStatus(getActivity())) {
            mNewsNet.getNewsList(mType);
        } else {
            emptyLay.setVisibility(View.VISIBLE);
            emptyButton.setVisibility(View.GONE);
            emptyText.setText(getResources().getString(R.string.empty_news));
        }
        // Clearing first keeps repeated resumes from stacking extra entries. For example, if
        // PrefUtil returns [新闻, 活动], the dialog offers [全部, 新闻, 活动, 取消].
        mSelectList.clear();
        List<String> list = PrefUtil.getNewsLabelList();
        mSelectList.addAll(list);
        mSelectList.add(0, "全部");
        mSelectList.add("取消");
        ListView listView = (ListView) view.findViewById(R.id.fragment_gl_page_list);
        // A new adapter is bound on each resume, but over the same mNewsData, so the handler's
        // notifyDataSetChanged reaches whichever adapter is current.
        mAdapter = new RaiderPageAdapter(getActivity(), mNewsData, "新闻");
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        // The button only changes its own colour and the text to R.string.ask; no request is sent.
        emptyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                emptyButton.setBackgroundColor(getResources().getColor(
                        R.color.c5));
                emptyText.setText(getResources().getString(R.string.ask));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getActivity(), getResources().getString(R.string.news));
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getActivity(), getResources().getString(R.string.news));
    }

    private void changeTitle() {
        Button backBtn = (Button) view.findViewById(R.id.left_title_textview);
        // Zero alpha makes the button background transparent while its text stays visible.
        backBtn.getBackground().setAlpha(0);
        if ("1".equals(isAPP)) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setText("发现");
        } else {
            backBtn.setVisibility(View.GONE);
        }
        TextView title = (TextView) view.findViewById(R.id.center_title_textview);
        title.setText("新闻");
        Button common_right_btn = (Button) view.findViewById(R.id.right_title_textview);
        common_right_btn.getBackground().setAlpha(0);
        common_right_btn.setText("筛选");

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "5_点击新闻发现");
                // Despite the name backBtn, this opens the AdpMain recommend wall instead of
                // leaving the screen.
                AdpMain.showRecommendWall(getActivity());
            }
        });
        common_right_btn.setOnClickListener(new View.OnClickListener() {// 顶部“筛选”按钮

            @Override
            public void onClick(View arg0) {
                selectType();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // The position indexes mNewsData directly because the adapter shows that same list; the
        // title goes to TCAgent under the "Describe" key.
        RaiderDto dto = mNewsData.get(position);
        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("Describe", dto.getTitle());
        TCAgent.onEvent(getActivity(), "5_点击新闻", "新闻标题", kv);

        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailActivity.class);
        intent.putExtra("DATA", dto);
        startActivity(intent);
    }

    /**
     * Message 2 carries the JSON string, or null when the request failed. Other message codes are
     * ignored, as is a reply after the fragment has left.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fragment.getResources() throws once the fragment is detached, so a late network
            // reply must stop here before any view or resource access.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case 2:
                    // The list is cleared before parsing so a new result replaces the old rows
                    // instead of adding to them; on a null reply it stays empty.
                    if (mNewsData.size() > 0) {
                        mNewsData.clear();
                    }
                    String json = (String) msg.obj;
                    if (json != null) {
                        mNewsNet.parseNewsJson(mNewsData, json);
                        // A reply that parses to no items shows the empty layout with the 跪求新闻
                        // button visible, whose click handler set in onResume swaps in the ask
                        // text.
                        if (mNewsData.size() == 0) {
                            fragment.setVisibility(View.GONE);
                            emptyLay.setVisibility(View.VISIBLE);
                            emptyButton.setVisibility(View.VISIBLE);
                            emptyButton.setText("跪求新闻");
                            emptyText.setText(getResources().getString(
                                    R.string.no_news));
                        } else {
                            fragment.setVisibility(View.VISIBLE);
                            emptyLay.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        fragment.setVisibility(View.GONE);
                        emptyLay.setVisibility(View.VISIBLE);
                        emptyButton.setVisibility(View.GONE);
                        emptyText.setText(getResources()
                                .getString(R.string.lose));
                    }
                    break;
            }
        }
    };

    /**
     * 弹出新闻类别筛选框
     */
    private void selectType() {
        final FilterDialog reportTypeDialog = new FilterDialog(getActivity(),
                mSelectList);
        reportTypeDialog.show();
        reportTypeDialog.setChoosedListener(new FilterDialog.ChoosedListener() {

            // The int overload only closes the dialog; the type change happens in the String
            // overload.
            @Override
            public void onChoosed(int position) {
                reportTypeDialog.dismiss();
            }

            @Override
            public void onChoosed(String string) {
                // Each label maps to a type code and a TCAgent event; for example, choosing 活动
                // sets mType to "1" and the request below becomes getNewsList("1").
                if ("全部".equals(string)) {
                    TCAgent.onEvent(getActivity(), "5_点击新闻", "全部");
                    mType = "";
                } else if ("新闻".equals(string)) {
                    TCAgent.onEvent(getActivity(), "5_点击新闻", "新闻");
                    mType = "0";
                } else if ("活动".equals(string)) {
                    TCAgent.onEvent(getActivity(), "5_点击新闻", "活动");
                    mType = "1";
                } else if ("公告".equals(string)) {
                    TCAgent.onEvent(getActivity(), "5_点击新闻", "公告");
                    mType = "2";
                }
                // This runs for every string, so 取消 or an unmatched label repeats the request with
                // the unchanged mType.
                mNewsNet.getNewsList(mType);
            }
        });
    }
}
