/*
 * value is only a path relative to external storage. ensureFolder builds the absolute directory
 * under the public Pictures folder and creates it, with any missing parents, when absent.
 */
package com.obvador.editor.selfie.activity;

import android.content.Context;
import android.os.Environment;

import java.io.File;

// The app's picture folder, Pictures/<appName>, under the external-storage root.
class ImageFolderName {

	static String value = Environment.DIRECTORY_PICTURES + "/" + EditorApplication.appName;

	static void ensureFolder(Context context) {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), EditorApplication.appName);
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}
}
