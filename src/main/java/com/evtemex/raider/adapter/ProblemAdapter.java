/*
 * Shows the common questions in a plain one-line list, one ProblemDto per row.
 */
package com.evtemex.raider.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtemex.raider.dto.ProblemDto;

import java.util.List;

/** A row with the question's title. */
public class ProblemAdapter extends ArrayAdapter<ProblemDto> {

	public ProblemAdapter(Context context, List<ProblemDto> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 is a single TextView, so the row the base class inflates or recycles
		// can be cast, and its toString text replaced by the title.
		TextView titleTv = (TextView) super.getView(position, convertView, parent);
		titleTv.setText(getItem(position).getTitle());
		return titleTv;
	}
}
