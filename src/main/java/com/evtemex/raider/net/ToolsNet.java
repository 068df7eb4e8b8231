/*
 * Fetches the common questions and parses the reply into ProblemDto items. The reply arrives at
 * the handler as message 1, and its msg.obj goes to parseProblemJson.
 */
package com.evtemex.raider.net;

import android.os.Handler;
import android.util.Log;

import com.evtemex.raider.dto.ProblemDto;
import com.evtemex.raider.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ToolsNet {

	private Handler mHandler;

	public ToolsNet(Handler handler) {
		mHandler = handler;
	}

	/** The common questions, as message 1. */
	public void getProblemList() {
		HttpUtil.get("problem", mHandler, 1);
	}

	public void parseProblemJson(List<ProblemDto> list, String json) {
		if (json == null) {// the request failed
			return;
		}
		try {
			JSONArray array = new JSONArray(json);
			// A bad item ends the loop but keeps the questions parsed before it; a reply that is
			// not an array adds nothing.
			for (int i = 0; i < array.length(); i++) {
				JSONObject problem = array.getJSONObject(i);
				list.add(new ProblemDto(problem.getString("title"), problem.getString("request")));
			}
		} catch (JSONException e) {
			Log.w("ToolsNet", "bad problem list", e);
		}
	}
}
