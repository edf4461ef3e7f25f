// Stand-in for the sticker-view library's store (com.sticker.view.core.StickerStore): the stickers on the view.
package com.sticker.view.core;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

public class StickerStore {
	public static final List<Sticker> stickers = new ArrayList<Sticker>();

	public static class Sticker {
		public final Drawable drawable;
		// centre of the sticker, as a fraction of the view's width and height
		public final float centerX, centerY;

		public Sticker(Drawable drawable, float centerX, float centerY) {
			this.drawable = drawable;
			this.centerX = centerX;
			this.centerY = centerY;
		}
	}
}
