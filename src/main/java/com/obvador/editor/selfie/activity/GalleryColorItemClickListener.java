/*
 * Applies a text color picked from the gallery's preset grid to the effects text view, or opens a
 * free color picker for position 8.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

class GalleryColorItemClickListener implements OnItemClickListener {
    final ActivityGallery gallery;

    GalleryColorItemClickListener(ActivityGallery activityGallery) {
        gallery = activityGallery;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
        // The index and fill mode 2 are recorded before branching, so they are set even when the
        // picker opens.
        gallery.textColorIndex = which;
        gallery.textFillMode = 2;
        // The item at position 8 opens a free color picker instead of a preset color
        if (which == 8) {
            AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(gallery, Color.GREEN, true, new GalleryColorPickerListener(this));
            colorPicker.show();
            return;
        }
        // Clearing the shader first lets the plain text color show instead of any shader fill.
        gallery.textEffectsView.getPaint().setShader(null);
        gallery.textEffectsView.setTextColor(EditorApplication.colorValues[which]);
    }
}
