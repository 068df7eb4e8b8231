/*
 * Binds GiftDto items to game_item rows for the main page's grid. Each row loads its icon through
 * the shared ImageLoader and shows a word for the game's download state. The list starts empty and
 * is filled by setDataList.
 */
package com.evtemex.raider.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtemex.raider.dto.GiftDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raiders.android.self.daotachuanqi.R;

import java.util.ArrayList;
import java.util.List;

/** The recommended games: icon, title and the word for the button state. */
public class MainPageGameAdapter extends ArrayAdapter<GiftDto> {

	/**
	 * One options object serves all rows: the default icon shows while loading, on failure and for
	 * an empty URL, and loaded images stay in memory.
	 */
	private DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.showImageForEmptyUri(R.drawable.default_icon)
			.showImageOnFail(R.drawable.default_icon)
			.showImageOnLoading(R.drawable.default_icon)
			.build();

	/** The grid's taps are handled by the page, which downloads through its handler. */
	public MainPageGameAdapter(Context context, Handler handler) {
		super(context, R.layout.game_item, new ArrayList<GiftDto>());
	}

	public void setDataList(List<GiftDto> list) {
		// With notification off, clear and addAll don't each redraw the grid; the caller must call
		// notifyDataSetChanged to show the new list.
		setNotifyOnChange(false);
		clear();
		addAll(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.game_item, parent, false);
		}
		GiftDto gift = getItem(position);
		ImageLoader.getInstance().displayImage(gift.getIcon(),
				(ImageView) convertView.findViewById(R.id.item_icon), mImageOptions);
		((TextView) convertView.findViewById(R.id.item_title)).setText(gift.getTitle());
		// Any state other than 4, 5 or 6 leaves the label blank, and setting it on every call also
		// clears text left in a recycled row.
		String state = "";
		if (4 == gift.getButtonState()) {
			state = "下载";
		} else if (5 == gift.getButtonState()) {
			state = "下载中";
		} else if (6 == gift.getButtonState()) {
			state = "启动";
		}
		((TextView) convertView.findViewById(R.id.item_station)).setText(state);
		return convertView;
	}
}
