/*
 * Fetches and parses the main page's data. Each get method starts a background request through
 * HttpUtil, and the reply reaches the caller's handler; the caller then passes msg.obj to the
 * matching parse method. Parsing the detail and gift replies also registers each game's download
 * in Downloader.downloadDtos, which the download code reads and updates.
 */
package com.evtemex.raider.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.evtemex.raider.db.PrefUtil;
import com.evtemex.raider.dto.DownloadDto;
import com.evtemex.raider.dto.GiftDto;
import com.evtemex.raider.dto.MainDto;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.util.Downloader;
import com.evtemex.raider.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Requests for the main page. A failed request sends its message with msg.obj null. */
public class MainNet {

	private Handler mHandler;

	public MainNet(Handler handler) {
		mHandler = handler;
	}

	/** The game detail, as message 1. */
	public void getGameDetail() {
		HttpUtil.get("game", mHandler, 1);
	}

	/** The newest guides and news, as message 2. */
	public void getRecommendGame() {
		HttpUtil.get("recommend", mHandler, 2);
	}

	/** The recommended games, as message 3. */
	public void getRecommendGift(Context context) {
		HttpUtil.get("gift", mHandler, 3);
	}

	/** Also saves the detail's news labels for the news filter. Null when the reply is unusable. */
	public MainDto parseGameDetail(Context context, String json) {
		// Null is what HttpUtil sends for a failed request.
		if (json == null) {
			return null;
		}
		try {
			JSONObject game = new JSONObject(json);
			JSONArray players = game.getJSONArray("players");
			List<String> playerList = new ArrayList<String>();
			for (int i = 0; i < players.length(); i++) {
				playerList.add(players.getString(i));
			}
			// Saved before the fields below are read, so the labels are stored even when a later
			// field is missing and null is returned.
			PrefUtil.saveNewsLabelList(game.getJSONArray("labels"));
			// A missing icon gives an empty string instead of failing; every other field is
			// required.
			return new MainDto(game.getString("gameId"), game.getString("name"),
					game.getString("type"), game.getString("introduce"), game.optString("icon"),
					game.getString("url"), playerList, downloadState(context, game));
		} catch (JSONException e) {
			Log.w("MainNet", "bad game detail", e);
			return null;
		}
	}

	public void parseRecommend(List<RaiderDto> raiders, List<RaiderDto> news, String json) {
		if (json == null) {
			return;
		}
		try {
			JSONObject recommend = new JSONObject(json);
			// Both lists are appended to. On a malformed reply the items added before the error
			// stay, and a bad raiders array leaves news untouched.
			NewsNet.addRaiders(raiders, recommend.getJSONArray("raiders"), "1");
			NewsNet.addRaiders(news, recommend.getJSONArray("news"), "2");
		} catch (JSONException e) {
			Log.w("MainNet", "bad recommendation", e);
		}
	}

	public void parseGift(List<GiftDto> list, String json, Context context) {
		if (json == null) {
			return;
		}
		try {
			// A bad item stops the loop, and the games parsed before it stay in the list.
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject game = array.getJSONObject(i);
				list.add(new GiftDto(game.getString("gameId"), game.getString("title"),
						game.optString("icon"), downloadState(context, game)));
			}
		} catch (JSONException e) {
			Log.w("MainNet", "bad gift list", e);
		}
	}

	/**
	 * Puts the game's download in Downloader.downloadDtos, 6 when its package is installed, else 4;
	 * an entry already there keeps its state. Returns the entry's state.
	 */
	private int downloadState(Context context, JSONObject game) throws JSONException {
		String gameId = game.getString("gameId");
		DownloadDto dto = Downloader.downloadDtos.get(gameId);
		// Only the first parse of a game decides its state; later parses return the stored entry,
		// so a download in progress keeps reading 5.
		if (dto == null) {
			JSONObject download = game.getJSONObject("download");
			String packageName = download.getString("packageName");
			int state = 6;
			try {
				// getPackageInfo throws when the package is not installed, which turns the state
				// from 6 to 4.
				context.getPackageManager().getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				state = 4;
			}
			dto = new DownloadDto(packageName, download.getString("url"), state);
			Downloader.downloadDtos.put(gameId, dto);
		}
		return dto.getButtonState();
	}
}
