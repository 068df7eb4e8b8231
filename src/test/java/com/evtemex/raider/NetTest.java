/*
 * Calls MainNet's requests and parsers directly, with no activity involved. fetch hands each
 * request a Handler on the main looper and returns the String carried by the first message.
 * Parsing the game detail also fills the shared Downloader.downloadDtos map and stores the news
 * labels in PrefUtil. The installed package and the map entry set up first decide the gifts'
 * button states.
 */
package com.evtemex.raider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtemex.raider.db.PrefUtil;
import com.evtemex.raider.dto.DownloadDto;
import com.evtemex.raider.dto.GiftDto;
import com.evtemex.raider.dto.MainDto;
import com.evtemex.raider.dto.RaiderDto;
import com.evtemex.raider.net.MainNet;
import com.evtemex.raider.util.Downloader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class NetTest extends AppTestCase {

	/** The reply that a request hands to its handler. */
	private static String fetch(Consumer<Handler> request) throws Exception {
		// Replies are collected from msg.obj on the main looper. Only the first reply is returned,
		// and it is cast to String.
		final List<Object> replies = new ArrayList<Object>();
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(msg.obj);
			}
		});
		waitFor(() -> !replies.isEmpty());
		return (String) replies.get(0);
	}

	@Test
	public void parsersReadTheServersReplies() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The installed package and the prefilled download entry under key 102 set up the cases
		// that the gift states asserted at the end depend on.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.icefield";
		shadowOf(context.getPackageManager()).installPackage(installed);
		Downloader.downloadDtos.put("102", new DownloadDto("com.example.sandcity", "x", 5));

		// The parsers run on an instance with no handler, while each request runs on its own
		// instance bound to the collecting handler.
		MainNet mainNet = new MainNet(null);
		MainDto game = mainNet.parseGameDetail(context, fetch(h -> new MainNet(h).getGameDetail()));
		assertEquals("星海远征", game.getName());
		assertEquals(3, game.getPlayerList().size());
		// The game is neither installed nor in the download map, so it parses to state 4, and
		// parsing stores its download entry under key 100.
		assertEquals(4, game.getButtonState());
		assertEquals("download/starsea.apk", Downloader.downloadDtos.get("100").getUrl());
		// The game detail carries the news labels, which are saved for the news page's filter
		// dialog.
		assertEquals(Arrays.asList("新闻", "活动", "公告"), PrefUtil.getNewsLabelList());

		List<RaiderDto> raiders = new ArrayList<RaiderDto>();
		List<RaiderDto> news = new ArrayList<RaiderDto>();
		mainNet.parseRecommend(raiders, news, fetch(h -> new MainNet(h).getRecommendGame()));
		assertEquals(Arrays.asList("公会战阵容", "战舰改装", "遗迹攻略"), titles(raiders));
		// Raiders are parsed with type "1" and news with type "2", the same split the favourites
		// pages use.
		assertEquals("1", raiders.get(0).getType());
		assertEquals(Arrays.asList("开发者访谈", "冬季活动", "新版本上线"), titles(news));
		assertEquals("2", news.get(0).getType());

		// installed → 6 (launch), an entry already there keeps its state, else 4 (download)
		List<GiftDto> gifts = new ArrayList<GiftDto>();
		mainNet.parseGift(gifts, fetch(h -> new MainNet(h).getRecommendGift(context)), context);
		assertEquals(Arrays.asList(6, 5, 4), Arrays.asList(gifts.get(0).getButtonState(),
				gifts.get(1).getButtonState(), gifts.get(2).getButtonState()));
	}

	/**
	 * Collects the titles in list order, so that a whole parsed list can be compared in one
	 * assertion.
	 */
	private static List<String> titles(List<RaiderDto> list) {
		List<String> titles = new ArrayList<String>();
		for (RaiderDto dto : list) {
			titles.add(dto.getTitle());
		}
		return titles;
	}
}
