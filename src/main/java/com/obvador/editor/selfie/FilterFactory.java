/*
 * Turns a FilterType into a GPUImage filter. Lookup looks share one helper that loads their
 * colour-table image, a few types get fixed preset settings, and the rest use library defaults.
 * Every case builds a new instance, so a caller can change its parameters, as FilterAdjuster does,
 * without touching other filters.
 */
package com.obvador.editor.selfie;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

// Makes the GPUImage filter of each FilterType; the I_* looks and Amatorka are lookup-table filters.
public class FilterFactory {

	/**
	 * Any type without a case falls to default and gets a plain GPUImageFilter, which passes the
	 * image through unchanged; a null type makes the switch throw NullPointerException.
	 */
	public static GPUImageFilter createFilter(Context context, FilterType type) {
		switch (type) {
		case I_1977:
			return createLookup(context, R.drawable.lookup_1977);
		case I_AMARO:
			return createLookup(context, R.drawable.lookup_amaro);
		case I_BRANNAN:
			return createLookup(context, R.drawable.lookup_brannan);
		case I_EARLYBIRD:
			return createLookup(context, R.drawable.lookup_earlybird);
		case I_HEFE:
			return createLookup(context, R.drawable.lookup_hefe);
		case I_HUDSON:
			return createLookup(context, R.drawable.lookup_hudson);
		case I_INKWELL:
			return createLookup(context, R.drawable.lookup_inkwell);
		case I_LOMO:
			return createLookup(context, R.drawable.lookup_lomo);
		case I_LORDKELVIN:
			return createLookup(context, R.drawable.lookup_lordkelvin);
		case I_NASHVILLE:
			return createLookup(context, R.drawable.lookup_nashville);
		case I_RISE:
			return createLookup(context, R.drawable.lookup_rise);
		case I_SIERRA:
			return createLookup(context, R.drawable.lookup_sierra);
		case I_SUTRO:
			return createLookup(context, R.drawable.lookup_sutro);
		case I_TOASTER:
			return createLookup(context, R.drawable.lookup_toaster);
		case I_VALENCIA:
			return createLookup(context, R.drawable.lookup_valencia);
		case I_WALDEN:
			return createLookup(context, R.drawable.lookup_walden);
		case I_XPROII:
			return createLookup(context, R.drawable.lookup_xproii);
		case LOOKUP_AMATORKA:
			return createLookup(context, R.drawable.lookup_amatorka);
		case CONTRAST:
			// Contrast 2.0 doubles contrast; 1.0 would leave it unchanged.
			return new GPUImageContrastFilter(2.0f);
		case BRIGHTNESS:
			// Brightness is added to each channel, so 0.2 lifts the whole image by a fifth of full
			// scale.
			return new GPUImageBrightnessFilter(0.2f);
		case SEPIA:
			return new GPUImageSepiaToneFilter();
		case VIGNETTE:
			// The vignette is centred at the image middle in 0..1 coordinates and darkens to black
			// between 0.3 and 0.75 of the distance from the centre.
			return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
		case TONE_CURVE:
			GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
			// S-shaped curve with fixed ends: input 0.25 maps to 0.18 and 0.75 to 0.82, so shadows
			// deepen and highlights brighten, raising mid-tone contrast.
			toneCurve.setRgbCompositeControlPoints(new PointF[] { new PointF(0.0f, 0.0f), new PointF(0.25f, 0.18f),
					new PointF(0.75f, 0.82f), new PointF(1.0f, 1.0f) });
			return toneCurve;
		case SOBEL_EDGE_DETECTION:
			return new GPUImageSobelEdgeDetectionFilter();
		case SHARPEN:
			return new GPUImageSharpenFilter(1.0f);
		case GRAYSCALE:
			return new GPUImageGrayscaleFilter();
		case FILTER_GROUP:
			GPUImageFilterGroup group = new GPUImageFilterGroup();
			// The group applies its filters in the order added: contrast at 1.5 first, then
			// grayscale on that result.
			group.addFilter(new GPUImageContrastFilter(1.5f));
			group.addFilter(new GPUImageGrayscaleFilter());
			return group;
		case POSTERIZE:
			return new GPUImagePosterizeFilter();
		case INVERT:
			return new GPUImageColorInvertFilter();
		case HUE:
			return new GPUImageHueFilter();
		case MONOCHROME:
			return new GPUImageMonochromeFilter();
		case EMBOSS:
			// Emboss and highlight/shadow start at library defaults; FilterAdjuster handles
			// exactly these two types to set their strength.
			return new GPUImageEmbossFilter();
		case HIGHLIGHT_SHADOW:
			return new GPUImageHighlightShadowFilter();
		default:
			return new GPUImageFilter();
		}
	}

	private static GPUImageFilter createLookup(Context context, int lookupId) {
		GPUImageLookupFilter lookup = new GPUImageLookupFilter();
		// Decodes the lookup image from resources on every call, so each lookup filter holds its
		// own bitmap.
		lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), lookupId));
		return lookup;
	}
}
