/*
 * Ad listener that has Activity_Share load a new interstitial whenever the shown one is closed.
 */
package com.obvador.editor.selfie.activity;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final Activity_Share share;

    ShareAdListener(Activity_Share activity_Share) {
        this.share = activity_Share;
    }

    public void onAdClosed() {
        this.share.loadInterstitial();
    }
}
