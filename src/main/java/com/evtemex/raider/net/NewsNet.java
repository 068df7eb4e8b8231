/*
 * Fetches the news list for one category and turns replies into RaiderDto lists. addRaiders is
 * shared with MainNet, so both build entries the same way.
 */
package com.evtemex.raider.net;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NewsNet {

	private Handler mHandler;

	public NewsNet(Handler handler) {
		mHandler = handler;
	}

	/** The news of one category ("" for all), as message 2. */
	public void getNewsList(String type) {
		// Uri.encode percent-escapes the category, so labels with spaces or non-ASCII text form a
		// valid query.
		HttpUtil.get("news?type=" + Uri.encode(type), mHandler, 2);
	}

	public void parseNewsJson(List<RaiderDto> list, String json) {
		if (json == null) {// the request failed
			return;
		}
		try {
			addRaiders(list, new JSONArray(json), "2");
		} catch (JSONException e) {
			Log.w("NewsNet", "bad news list", e);
		}
	}

	/** Adds the guides ("1") or news ("2") of a reply to the list. */
	static void addRaiders(List<RaiderDto> list, JSONArray array, String type) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			// A missing field throws out of the loop, leaving the entries added before it in the
			// list.
			JSONObject o = array.getJSONObject(i);
			list.add(new RaiderDto(o.getString("id"), o.getString("title"), o.getString("time"),
					o.getString("content"), type));
		}
	}
}
