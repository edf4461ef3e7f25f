// Stand-in for the crop-view library's view (com.crop.image.custom.CropImageView): shows the picture and crops
// the largest centred part of it in the chosen ratio (no crop frame to drag).
package com.crop.image.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
	private Bitmap bitmap;
	// width:height of the crop; 0 keeps the whole image
	private int ratioX, ratioY;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public void setCropMode(CropMode mode) {
		ratioX = mode.ratioX;
		ratioY = mode.ratioY;
	}

	public void setCustomRatio(int ratioX, int ratioY) {
		this.ratioX = ratioX;
		this.ratioY = ratioY;
	}

	public Bitmap getCroppedBitmap() {
		if (ratioX == 0 || ratioY == 0) {
			return bitmap;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if ((long) width * ratioY > (long) height * ratioX) {
			width = height * ratioX / ratioY;
		} else {
			height = width * ratioY / ratioX;
		}
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
				(bitmap.getHeight() - height) / 2, width, height);
	}
}
