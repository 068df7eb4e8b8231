/*
 * Wraps HTTP access to the server. open builds the URL from the server_url resource and fails on
 * any reply other than 200. get runs open on a new thread and posts one message whether or not the
 * request worked. copy moves the bytes and closes both streams.
 */
package com.evtemex.raider.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.evtemex.raider.base.RaiderApplication;
import com.raiders.android.self.daotachuanqi.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as offline.
		return info != null && info.isConnected();
	}

	/** Opens a path on the content server that the server_url setting names. */
	public static HttpURLConnection open(String path) throws IOException {
		String server = RaiderApplication.getContext().getString(R.string.server_url);
		HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// getResponseCode makes the request, so a connect or read timeout of ten seconds surfaces
		// here as an IOException.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(path + ": HTTP " + connection.getResponseCode());
		}
		return connection;
	}

	/**
	 * GETs a path off the main thread and sends message {@code what} to the handler with the reply
	 * text as msg.obj, or null when the request failed.
	 */
	public static void get(final String path, final Handler handler, final int what) {
		new Thread() {
			@Override
			public void run() {
				String reply = null;
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					copy(open(path).getInputStream(), out);
					reply = out.toString("UTF-8");
				} catch (IOException e) {
					Log.w("HttpUtil", "GET " + path + " failed", e);
				}
				// Posted after a failure as well, with reply still null, so the handler's thread
				// runs a parser that treats null as a failed request.
				handler.obtainMessage(what, reply).sendToTarget();
			}
		}.start();
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}
}
