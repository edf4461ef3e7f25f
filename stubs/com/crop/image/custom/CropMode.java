// Stand-in for the crop-view library's crop modes (com.crop.image.custom.CropMode).
package com.crop.image.custom;

public enum CropMode {
	RATIO_FIT_IMAGE(0, 0), RATIO_FREE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3),
	RATIO_9_16(9, 16), RATIO_16_9(16, 9);

	// width:height of the crop; 0 for modes that do not fix a ratio
	final int ratioX, ratioY;

	CropMode(int ratioX, int ratioY) {
		this.ratioX = ratioX;
		this.ratioY = ratioY;
	}
}
