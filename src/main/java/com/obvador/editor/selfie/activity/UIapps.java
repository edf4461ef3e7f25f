/*
 * Application subclass that configures and initializes the shared Universal Image Loader when the
 * app process starts, so image loading is ready before any activity runs.
 */
package com.obvador.editor.selfie.activity;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UIapps extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		// The application context is used so that the loader keeps no reference to a short-lived
		// activity.
		initImageLoader(getApplicationContext());
	}

	public static void initImageLoader(Context context) {
		// Builds the image loader configuration (50 MB disk cache, LIFO
		// task order) and initializes the shared loader with it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(52428800).tasksProcessingOrder(
						QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// The disk cache size of 52428800 is 50 × 1024 × 1024 bytes.
		ImageLoader.getInstance().init(config);
	}
}
