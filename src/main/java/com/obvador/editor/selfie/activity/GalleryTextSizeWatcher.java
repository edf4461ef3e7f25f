/*
 * Mirrors typed text into the gallery's textEffectsView and shrinks its text size as the text
 * grows. Only onTextChanged acts: it picks a size from the current length, then copies
 * gallery.textInput's text into the view.
 */
package com.obvador.editor.selfie.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GalleryTextSizeWatcher implements TextWatcher {
    final ActivityGallery gallery;

    GalleryTextSizeWatcher(ActivityGallery activityGallery) {
        gallery = activityGallery;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // Length bands: up to 20 characters gives 50, 21 to 30 gives 40, 31 to 40 gives 30, 41
            // to 499 gives 20, 500 to 1000 gives 10, and 1001 or more gives 9; for example, 35
            // characters yields 30.
            if (charSequence.toString().length() <= 20) {
                gallery.textEffectsView.setTextSize(50.0f);
            } else if (charSequence.toString().length() <= 30) {
                gallery.textEffectsView.setTextSize(40.0f);
            } else if (charSequence.toString().length() <= 40) {
                gallery.textEffectsView.setTextSize(30.0f);
            } else if (charSequence.toString().length() < 500) {
                gallery.textEffectsView.setTextSize(20.0f);
            } else if (charSequence.toString().length() >= 500 && charSequence.toString().length() <= 1000) {
                gallery.textEffectsView.setTextSize(10.0f);
            } else if (charSequence.toString().length() >= 1001) {
                gallery.textEffectsView.setTextSize(9.0f);
            }
            // The text is taken from textInput rather than from charSequence, so the view shows
            // the input field's contents; any exception is swallowed.
            gallery.textEffectsView.setText(gallery.textInput.getText().toString());
        } catch (Exception e) {
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
