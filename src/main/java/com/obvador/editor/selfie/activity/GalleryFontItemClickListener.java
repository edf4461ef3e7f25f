/*
 * Applies the font picked from a list to the gallery's textEffectsView. A click records the
 * position in gallery.textStyleIndex, then a chain of equality tests maps positions 0 to 17 onto
 * asset files font_1 through font_18, loads the matching typeface from the gallery's assets and
 * sets it on the view. Positions above 17 still update textStyleIndex but leave the typeface
 * unchanged. Any exception, such as a missing asset file, is swallowed, so the view keeps its
 * current font.
 */
package com.obvador.editor.selfie.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GalleryFontItemClickListener implements OnItemClickListener {
    final ActivityGallery gallery;

    GalleryFontItemClickListener(ActivityGallery activityGallery) {
        gallery = activityGallery;
    }

    /**
     * The which argument is the clicked row position; the row view and the row id are not
     * consulted.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
        try {
            // Stored before any font is loaded, so the index is recorded even when createFromAsset
            // later throws and the view keeps its old typeface.
            gallery.textStyleIndex = which;
            // Holds the typeface built by whichever branch matches; each branch both loads and
            // applies its own typeface.
            Typeface textfontStyle;
            // Mapping rule: the asset number is the position plus one, so position 0 gives
            // font_1.otf and position 17 gives font_18.ttf; the extension varies per file and must
            // match the asset exactly.
            if (which == 0) {
                // A new Typeface is created from the asset on each click; nothing is cached
                // between clicks.
                textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_1.otf");
                gallery.textEffectsView.setTypeface(textfontStyle);
            } else {
                // Each nested else tests the next position in turn, so at most one branch runs per
                // click.
                if (which == 1) {
                    // Position 1 is the first .ttf file; changing a name or extension here without
                    // renaming the asset makes createFromAsset throw, and the catch then leaves
                    // the font as it was.
                    textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_2.ttf");
                    gallery.textEffectsView.setTypeface(textfontStyle);
                } else {
                    if (which == 2) {
                        // Positions 1 to 4 load .ttf files, font_2 to font_5.
                        textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_3.ttf");
                        gallery.textEffectsView.setTypeface(textfontStyle);
                    } else {
                        if (which == 3) {
                            textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_4.ttf");
                            gallery.textEffectsView.setTypeface(textfontStyle);
                        } else {
                            if (which == 4) {
                                textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_5.ttf");
                                gallery.textEffectsView.setTypeface(textfontStyle);
                            } else {
                                if (which == 5) {
                                    // Positions 5 to 7 switch back to .otf files, font_6 to
                                    // font_8.
                                    textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_6.otf");
                                    gallery.textEffectsView.setTypeface(textfontStyle);
                                } else {
                                    if (which == 6) {
                                        textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_7.otf");
                                        gallery.textEffectsView.setTypeface(textfontStyle);
                                    } else {
                                        if (which == 7) {
                                            textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_8.otf");
                                            gallery.textEffectsView.setTypeface(textfontStyle);
                                        } else {
                                            if (which == 8) {
                                                // Position 8 loads font_9.ttf, the single .ttf
                                                // between the .otf runs at positions 5 to 7 and 9 to
                                                // 11.
                                                textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_9.ttf");
                                                gallery.textEffectsView.setTypeface(textfontStyle);
                                            } else {
                                                if (which == 9) {
                                                    // Positions 9 to 11 load .otf files, font_10 to
                                                    // font_12.
                                                    textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_10.otf");
                                                    gallery.textEffectsView.setTypeface(textfontStyle);
                                                } else {
                                                    if (which == 10) {
                                                        textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_11.otf");
                                                        gallery.textEffectsView.setTypeface(textfontStyle);
                                                    } else {
                                                        if (which == 11) {
                                                            textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_12.otf");
                                                            gallery.textEffectsView.setTypeface(textfontStyle);
                                                        } else {
                                                            if (which == 12) {
                                                                // Positions 12 to 15 load .ttf files, font_13 to
                                                                // font_16.
                                                                textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_13.ttf");
                                                                gallery.textEffectsView.setTypeface(textfontStyle);
                                                            } else {
                                                                if (which == 13) {
                                                                    textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_14.ttf");
                                                                    gallery.textEffectsView.setTypeface(textfontStyle);
                                                                } else {
                                                                    if (which == 14) {
                                                                        textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_15.ttf");
                                                                        gallery.textEffectsView.setTypeface(textfontStyle);
                                                                    } else {
                                                                        if (which == 15) {
                                                                            textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_16.ttf");
                                                                            gallery.textEffectsView.setTypeface(textfontStyle);
                                                                        } else {
                                                                            if (which == 16) {
                                                                                // Position 16 loads font_17.otf, the last .otf in
                                                                                // the list.
                                                                                textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_17.otf");
                                                                                gallery.textEffectsView.setTypeface(textfontStyle);
                                                                            } else {
                                                                                // Position 17 is the final mapped entry; a font
                                                                                // added to the picker list needs a further branch
                                                                                // here, otherwise clicking it only changes
                                                                                // textStyleIndex.
                                                                                if (which == 17) {
                                                                                    textfontStyle = Typeface.createFromAsset(gallery.getAssets(), "font_18.ttf");
                                                                                    // With no else after this test, any larger position
                                                                                    // falls through with textfontStyle never assigned
                                                                                    // and the view untouched.
                                                                                    gallery.textEffectsView.setTypeface(textfontStyle);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
