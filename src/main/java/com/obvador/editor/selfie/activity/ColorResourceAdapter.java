/*
 * Adapts an array of drawable resource ids into list or grid rows, each an inflated item layout
 * whose image view shows one resource. The row count equals the array length, and each item id is
 * simply the row position.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvador.editor.selfie.R;

public class ColorResourceAdapter extends BaseAdapter {
    Context context;
    int[] colorResIds;

    public ColorResourceAdapter() {
        this.context = null;
        this.colorResIds = null;
    }

    public ColorResourceAdapter(Context context, int[] resIds) {
        this.context = context;
        this.colorResIds = resIds;
    }

    public int getCount() {
        return this.colorResIds.length;
    }

    /**
     * Returns no item object, so click handlers must map the position back to the resource array
     * themselves.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, which is why the view-holder
     * lint warning is suppressed.
     */
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View adTextCustomView = LayoutInflater.from(this.context).inflate(R.layout.adtext_dailog_item, parent, false);
        ((ImageView) adTextCustomView.findViewById(R.id.img_adtext_color)).setImageResource(this.colorResIds[position]);
        return adTextCustomView;
    }
}
