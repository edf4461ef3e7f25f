/*
 * Maps a 0..100 level linearly onto the value range of the filter it was built with, giving
 * highlight and shadow the same value. Filters of any other type are left unchanged.
 */
package com.obvador.editor.selfie;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

// Sets the main parameter of the adjustable filters (emboss, highlight/shadow) from a 0..100 level.
public class FilterAdjuster {

	final GPUImageFilter filter;

	public FilterAdjuster(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void adjust(int percent) {
		if (filter instanceof GPUImageEmbossFilter) {
			((GPUImageEmbossFilter) filter).setIntensity(range(percent, 0.0f, 4.0f));
		} else if (filter instanceof GPUImageHighlightShadowFilter) {
			((GPUImageHighlightShadowFilter) filter).setShadows(range(percent, 0.0f, 1.0f));
			((GPUImageHighlightShadowFilter) filter).setHighlights(range(percent, 0.0f, 1.0f));
		}
	}

	private float range(int percent, float start, float end) {
		// Linear map: percent 25 into 0..4 gives 4*25/100 + 0 = 1.0; a percent outside 0..100 is
		// not clamped.
		return (end - start) * percent / 100.0f + start;
	}
}
