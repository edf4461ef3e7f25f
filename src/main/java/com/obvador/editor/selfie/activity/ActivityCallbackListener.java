package com.obvador.editor.selfie.activity;

import com.c.a.m;

class ActivityCallbackListener implements m {
    final ExitScreenActivity activity;

    ActivityCallbackListener(ExitScreenActivity exitScreenActivity) {
        this.activity = exitScreenActivity;
    }

    public void a() {
    }

    public void b() {
    }
}
