/*
 * Shows a list of choices in an untitled dialog, and a tap reports the choice to the listener set
 * by setChoosedListener. The dialog does not dismiss itself after a tap.
 */
package com.evtemex.raider.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** Lists the choices; a tap tells the listener both the position and the string. */
public class FilterDialog extends Dialog {

	public interface ChoosedListener {
		void onChoosed(int position);

		void onChoosed(String string);
	}

	private ChoosedListener mListener;

	public FilterDialog(Context context, final List<String> list) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mListener != null) {
					// The string callback runs before the position callback, and list must still
					// hold the item the adapter showed at that position.
					mListener.onChoosed(list.get(position));
					mListener.onChoosed(position);
				}
			}
		});
		setContentView(listView);
	}

	public void setChoosedListener(ChoosedListener listener) {
		mListener = listener;
	}
}
