/*
 * Adapts an array of asset font paths into rows that each show the fixed sample text "Text Font"
 * drawn in that row's font. The row count is the array length, item ids are positions, and getItem
 * yields null, so callers work from the position alone.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvador.editor.selfie.R;

public class FontStyleAdapter extends BaseAdapter {
    Context context;
    String[] fontNames;

    public FontStyleAdapter() {
        this.context = null;
        this.fontNames = null;
    }

    public FontStyleAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public int getCount() {
        return this.fontNames.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View adTextCustomView = LayoutInflater.from(this.context).inflate(R.layout.adtext_dailog_font_item, parent, false);
        TextView txt_adtxt_fontNames = adTextCustomView.findViewById(R.id.txt_adtxt_font_style);
        txt_adtxt_fontNames.setText(this.fontNames[position]);
        // Each entry is treated as an asset path: a typeface is created from it on every getView
        // call, and a missing asset makes createFromAsset throw.
        txt_adtxt_fontNames.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]));
        // Replaces the text set from the array just above, so every row displays the same sample
        // string and rows differ only in typeface.
        txt_adtxt_fontNames.setText("Text Font");
        return adTextCustomView;
    }
}
