/*
 * Ad listener that asks Activity_LetsStart to load a fresh interstitial each time the current ad
 * is closed.
 */
package com.obvador.editor.selfie.activity;

import com.google.android.gms.ads.AdListener;

class LetsStartAdListener extends AdListener {
    final Activity_LetsStart letsStart;

    LetsStartAdListener(Activity_LetsStart activity_LetsStart) {
        this.letsStart = activity_LetsStart;
    }

    public void onAdClosed() {
        this.letsStart.loadInterstitial();
    }
}
