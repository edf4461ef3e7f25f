/*
 * Binds LabelValuePair items to grid cells: the label is shown as text, and the value is a file
 * path that the loader displays as an image.
 */
package com.obvador.editor.selfie.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.obvador.editor.selfie.R;

import java.util.ArrayList;

// My creations' grid: each photo's thumbnail, loaded by the shared image loader, with its date.
class ImageItemAdapter extends ArrayAdapter<LabelValuePair> {
	private final int layoutId;

	ImageItemAdapter(Context context, int layoutId, ArrayList<LabelValuePair> items) {
		// Copying the list means the clear() in setItems empties the adapter's own list, not the
		// caller's.
		super(context, layoutId, new ArrayList<LabelValuePair>(items));
		this.layoutId = layoutId;
	}

	void setItems(ArrayList<LabelValuePair> items) {
		clear();
		addAll(items);
		notifyDataSetChanged();
	}

	void releaseImageLoader() {
		// Clears the memory cache of the process-wide loader singleton, so every screen using it
		// loses its cached bitmaps.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled cells are reused; only a null convertView inflates a new layout.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		LabelValuePair item = getItem(position);
		((TextView) view.findViewById(R.id.txt_date)).setText(item.getLabel());
		ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(item.getValue()),
				(ImageView) view.findViewById(R.id.img_creation));
		return view;
	}
}
