/*
 * Picasso load callback tied to an ExitScreenActivity; both success and error are ignored, so an
 * image load finishes without any follow-up.
 */
package com.obvador.editor.selfie.activity;

import com.squareup.picasso.Callback;

class ActivityCallbackListener implements Callback {
    final ExitScreenActivity activity;

    ActivityCallbackListener(ExitScreenActivity exitScreenActivity) {
        this.activity = exitScreenActivity;
    }

    public void onSuccess() {
    }

    public void onError() {
    }
}
