/*
 * Stand-in for the app's content server, which can't be had here: a JDK HttpServer on the address
 * that the app's server_url setting names, computing every answer from stubs/server/content.json.
 * GET game, gift, recommend (the newest guides and news), news?type=T (category T; empty: all),
 * problem, and the pages and download files that the data names.
 */
package com.evtemex.raider.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ContentServer {

	private static final int NEWEST = 3;
	private static HttpServer server;

	public static void start(String serverUrl) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(
				Files.readAllBytes(Paths.get("stubs/server/content.json")), StandardCharsets.UTF_8));
		URI uri = URI.create(serverUrl);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, data);
			} catch (JSONException e) {
				throw new IOException(e);
			}
		});
		server.start();
	}

	public static void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void answer(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		String type = "application/json; charset=utf-8";
		Object body;
		if (path.equals("game")) {
			JSONObject game = new JSONObject(data.getJSONObject("game").toString());
			body = game.put("url", base + game.getString("url"));
		} else if (path.equals("gift")) {
			body = data.getJSONArray("gifts");
		} else if (path.equals("recommend")) {
			body = new JSONObject().put("raiders", newest(data.getJSONArray("guides"), "", NEWEST))
					.put("news", newest(data.getJSONArray("news"), "", NEWEST));
		} else if (path.equals("news")) {
			String query = exchange.getRequestURI().getQuery();
			String category = query == null ? "" : query.replaceFirst("^type=", "");
			body = newest(data.getJSONArray("news"), category, Integer.MAX_VALUE);
		} else if (path.equals("problem")) {
			JSONArray problems = new JSONArray(data.getJSONArray("problems").toString());
			for (int i = 0; i < problems.length(); i++) {
				JSONObject problem = problems.getJSONObject(i);
				problem.put("request", base + problem.getString("request"));
			}
			body = problems;
		} else if (data.getJSONObject("pages").has(path)) {
			body = data.getJSONObject("pages").getString(path);
			type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8";
		} else {
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** The entries of one category ("": all), newest first, at most limit of them. */
	private static JSONArray newest(JSONArray entries, String category, int limit) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (category.isEmpty() || category.equals(entry.optString("category"))) {
				list.add(entry);
			}
		}
		list.sort(Comparator.comparing((JSONObject entry) -> entry.optString("time")).reversed());
		return new JSONArray(list.subList(0, Math.min(limit, list.size())));
	}
}
