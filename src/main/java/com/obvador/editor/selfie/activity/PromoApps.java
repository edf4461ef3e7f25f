package com.obvador.editor.selfie.activity;

import java.util.ArrayList;

// The promoted apps the exit screen shows: their store links and icon URLs, in step.
public class PromoApps {

	/**
	 * links.get(i) and icons.get(i) are the same app. AppLoadTask fills both lists in one loop.
	 */
	public static ArrayList<String> links = new ArrayList<String>();

	public static ArrayList<String> icons = new ArrayList<String>();
}
