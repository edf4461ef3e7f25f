/*
 * Gives a total order on Camera.Size for sorting; equal sizes compare as 0.
 */
package com.obvador.editor.selfie.activity;

import android.content.Context;
import android.hardware.Camera;

import java.util.Comparator;

// Orders camera sizes smallest first: by width, then by height.
@SuppressWarnings("deprecation")
class SizeComparator implements Comparator<Camera.Size> {

	final Context context;

	SizeComparator(Context context) {
		this.context = context;
	}

	@Override
	public int compare(Camera.Size first, Camera.Size second) {
		// 640x480 against 640x360: the widths tie, so 360 < 480 puts 640x360 first; 320x720 would
		// come before both on width alone.
		if (first.width != second.width) {
			return first.width < second.width ? -1 : 1;
		}
		if (first.height != second.height) {
			return first.height < second.height ? -1 : 1;
		}
		return 0;
	}
}
