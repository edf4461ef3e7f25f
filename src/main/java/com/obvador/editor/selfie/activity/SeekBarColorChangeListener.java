/*
 * Drives a seek bar for the gallery's adjustments view. Each progress change is stored in
 * lightProgress. When the drag ends, the view either gets a random OVERLAY tint or
 * updateSaturation is called, depending on randomFilterEnabled.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.SeekBar;

import java.util.Random;

class SeekBarColorChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final ActivityGallery gallery;

	SeekBarColorChangeListener(ActivityGallery activity) {
		this.gallery = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			if (gallery.randomFilterEnabled) {
				gallery.randomGenerator = new Random();
				// nextInt(255) returns 0 to 254, so red, green and blue each stay below full
				// intensity.
				PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.rgb(gallery.randomGenerator.nextInt(255), gallery.randomGenerator.nextInt(255),
						gallery.randomGenerator.nextInt(255)), PorterDuff.Mode.OVERLAY);
				gallery.adjustmentsView.setColorFilter(colorFilter);
			} else {
				gallery.updateSaturation();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		gallery.lightProgress = progress;
	}

}
