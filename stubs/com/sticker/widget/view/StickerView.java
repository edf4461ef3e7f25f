// Stand-in for the sticker-view library's view (com.sticker.widget.view.StickerView): fills its parent and
// draws the stickers of StickerStore, each added in the middle of the view (no dragging or scaling).
package com.sticker.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sticker.view.core.StickerStore;

public class StickerView extends View {

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void addSticker(Context context, Drawable drawable) {
		StickerStore.stickers.add(new StickerStore.Sticker(drawable, 0.5f, 0.5f));
		invalidate();
	}

	public void clearSelection() {
		invalidate();
	}

	public void clearStickers() {
		StickerStore.stickers.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (StickerStore.Sticker sticker : StickerStore.stickers) {
			int w = sticker.drawable.getIntrinsicWidth();
			int h = sticker.drawable.getIntrinsicHeight();
			// shrink a sticker larger than the view so it fits
			float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
			w = (int) (w * scale);
			h = (int) (h * scale);
			int left = (int) (getWidth() * sticker.centerX) - w / 2;
			int top = (int) (getHeight() * sticker.centerY) - h / 2;
			sticker.drawable.setBounds(left, top, left + w, top + h);
			sticker.drawable.draw(canvas);
		}
	}
}
