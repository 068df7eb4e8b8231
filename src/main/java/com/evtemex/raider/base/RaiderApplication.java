/*
 * Keeps a static handle on the application, so that classes without a Context can reach resources,
 * preferences and the database.
 */
package com.evtemex.raider.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the application context for RaiderDB, PrefUtil and the net classes, and sets up
 * ImageLoader before any screen displays an image.
 */
public class RaiderApplication extends Application {

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before ImageLoader is initialised; getContext returns null until this has run.
		sContext = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
