/*
 * Shows guides or news in a plain one-line list, prefixing each row with the label given at
 * construction.
 */
package com.evtemex.raider.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtemex.raider.dto.RaiderDto;

import java.util.List;

/** A row with the label (攻略 or 新闻), the title and the time, over the list it is given. */
public class RaiderPageAdapter extends ArrayAdapter<RaiderDto> {

	private String mLabel;

	public RaiderPageAdapter(Context context, List<RaiderDto> list, String label) {
		super(context, android.R.layout.simple_list_item_1, list);
		mLabel = label;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView rowTv = (TextView) super.getView(position, convertView, parent);
		RaiderDto dto = getItem(position);
		// For label 攻略, title A and time B, the row reads "[攻略] A  B", with two spaces before the
		// time.
		rowTv.setText("[" + mLabel + "] " + dto.getTitle() + "  " + dto.getTime());
		return rowTv;
	}
}
