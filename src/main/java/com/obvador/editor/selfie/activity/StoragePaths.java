package com.obvador.editor.selfie.activity;

import android.os.Environment;

// Storage paths; externalRoot is the external-storage root.
public class StoragePaths {

	/**
	 * This is read once when the class loads. It ends in a slash so names can be appended.
	 */
	public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}
