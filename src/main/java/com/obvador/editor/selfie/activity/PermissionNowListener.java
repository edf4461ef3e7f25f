/*
 * Click handler for the start screen's permission dialog: it closes the dialog and opens this
 * app's details page in system settings.
 */
package com.obvador.editor.selfie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

class PermissionNowListener implements OnClickListener {
    private final Dialog dialog;
    final Activity_LetsStart letsStart;

    PermissionNowListener(Activity_LetsStart activity_LetsStart, Dialog dialog) {
        this.letsStart = activity_LetsStart;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // A package: URI with the app's own package name selects which app's page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", this.letsStart.getPackageName(), null));
        this.letsStart.startActivity(intent);
    }
}
