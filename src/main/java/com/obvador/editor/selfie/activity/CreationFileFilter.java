/*
 * Filename filter that accepts a file when its lowercased name ends with the application's image
 * extension.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

class CreationFileFilter implements FilenameFilter {

	final ActivityCreationPhotoGrid grid;

	CreationFileFilter(ActivityCreationPhotoGrid grid) {

		this.grid = grid;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean accept(File f, String name) {

		// The extension must itself be lowercase for uppercase names to match.
		return name.toLowerCase().endsWith(EditorApplication.imageExtension);
	}

}
