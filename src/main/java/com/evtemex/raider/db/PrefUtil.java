/*
 * Stores the news labels in the private "raider" preferences as one JSON array string. MainNet
 * writes them while parsing the game detail, and getNewsLabelList reads them back as a list.
 */
package com.evtemex.raider.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evtemex.raider.base.RaiderApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class PrefUtil {

	private static final String NEWS_LABELS = "news_labels";

	private static SharedPreferences getPreferences() {
		return RaiderApplication.getContext().getSharedPreferences("raider", Context.MODE_PRIVATE);
	}

	public static void saveNewsLabelList(JSONArray labels) {
		getPreferences().edit().putString(NEWS_LABELS, labels.toString()).commit();
	}

	/** The news labels of the last game detail; empty when none were saved. */
	public static List<String> getNewsLabelList() {
		List<String> list = new ArrayList<String>();
		try {
			// The "[]" default gives an empty list before any save; a stored value that is not a
			// JSON array logs a warning and also yields an empty list.
			JSONArray labels = new JSONArray(getPreferences().getString(NEWS_LABELS, "[]"));
			for (int i = 0; i < labels.length(); i++) {
				list.add(labels.getString(i));
			}
		} catch (JSONException e) {
			Log.w("PrefUtil", "bad news labels", e);
		}
		return list;
	}
}
