package com.obvador.editor.selfie.activity;

import android.app.Application;
import android.content.Context;

import com.b.a.b.g_2;

public class UIapps extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	public static void initImageLoader(Context context) {
		// Builds the image loader configuration (50 MB disk cache, LIFO
		// task order) and initializes the shared loader with it.
		com.b.a.b.h config = new com.b.a.b.j(context)
				.a(3)
				.a()
				.a(new com.b.a.a.a.b.c()).b(52428800).a(
						com.b.a.b.a.h.LIFO).b()
				.c();
		g_2.a().a(config);
	}
}
