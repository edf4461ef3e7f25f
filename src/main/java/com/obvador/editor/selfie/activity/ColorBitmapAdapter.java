/*
 * Supplies list rows that each show one drawable resource decoded to a bitmap, with the row count
 * and each row's image taken by index from the int array given at construction.
 */
package com.obvador.editor.selfie.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvador.editor.selfie.R;

import java.io.File;

public class ColorBitmapAdapter extends BaseAdapter {
    /**
     * Built once at class load from the external root and the image folder name, ending in a
     * separator so a file name can be appended directly.
     */
    public static String storageDir = StoragePaths.externalRoot + ImageFolderName.value + File.separator;
    Context context;
    int[] resIds;

    public ColorBitmapAdapter() {
        this.context = null;
        this.resIds = null;
    }

    public ColorBitmapAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    public int getCount() {
        return this.resIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, which is why the
        // ViewHolder lint warning is suppressed.
        View adTextCustomView = LayoutInflater.from(this.context).inflate(R.layout.adtext_dailog_item, parent, false);
        ((ImageView) adTextCustomView.findViewById(R.id.img_adtext_color)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.resIds[position]));
        return adTextCustomView;
    }
}
