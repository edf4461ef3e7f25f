/*
 * Compares files by last-modified time, larger first; Long.compare avoids the overflow of
 * subtracting longs, and equal times give 0.
 */
package com.obvador.editor.selfie.activity;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {

	final ActivityCreationPhotoGrid grid;

	FileDateComparator(ActivityCreationPhotoGrid grid) {

		this.grid = grid;
	}

	@Override
	public int compare(File first, File second) {

		// newest first
		return Long.compare(second.lastModified(), first.lastModified());
	}
}
