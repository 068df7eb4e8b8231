/*
 * Downloads one game's file on a background thread into the app's external files directory, and
 * reports through the handler. Each game's DownloadDto lives in the shared downloadDtos map, so a
 * state change made here is seen by every later parse and adapter that reads the same entry.
 */
package com.evtemex.raider.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evtemex.raider.dto.DownloadDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one game from the content server. Messages: 7 no network (or the download failed),
 * 5 not enough free space, 4 started and 6 done (arg1 the position given, obj of 6 the saved
 * file's path).
 */
public class Downloader {

	/** Game id → its download; MainNet's parsers fill it. */
	public static Map<String, DownloadDto> downloadDtos = new HashMap<String, DownloadDto>();

	private DownloadDto mDownloadDto;
	private Context mContext;
	private Handler mHandler;
	private int mPosition;

	public Downloader(DownloadDto downloadDto, Context context, Handler handler, int position) {
		mDownloadDto = downloadDto;
		mContext = context;
		mHandler = handler;
		mPosition = position;
	}

	/** The dto reads 5 while its file downloads, 6 when it is saved, and 4 again if it fails. */
	public void download() {
		if (!HttpUtil.checkNetWorkStatus(mContext)) {
			// Checked on the calling thread before the state changes, so a tap while offline
			// leaves the dto at its old state.
			mHandler.sendEmptyMessage(7);
			return;
		}
		mDownloadDto.setButtonState(5);
		final File file = new File(mContext.getExternalFilesDir(null),
				mDownloadDto.getPackageName() + ".apk");
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = HttpUtil.open(mDownloadDto.getUrl());
					// When the server gives no length, getContentLength is -1 and this check
					// always passes.
					if (file.getParentFile().getUsableSpace() < connection.getContentLength()) {
						connection.disconnect();
						mDownloadDto.setButtonState(4);
						mHandler.sendEmptyMessage(5);
						return;
					}
					// Sent only after the space check, so the handler hears "started" just for
					// downloads that will be written.
					mHandler.obtainMessage(4, mPosition, 0).sendToTarget();
					HttpUtil.copy(connection.getInputStream(), new FileOutputStream(file));
					mDownloadDto.setButtonState(6);
					mHandler.obtainMessage(6, mPosition, 0, file.getPath()).sendToTarget();
				} catch (IOException e) {
					Log.w("Downloader", "download failed", e);
					mDownloadDto.setButtonState(4);
					mHandler.sendEmptyMessage(7);
				}
			}
		}.start();
	}
}
