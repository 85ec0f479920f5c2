/*
 * Dialog button that opens the system screen for granting this package permission to draw over
 * other apps. The screen is started for a result with request code 100 from the given activity,
 * and then the dialog is dismissed.
 */
package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    final int requestCode;
    final Activity targetActivity;
    final MainActivity mainActivity;

    OverlayPermissionListener(MainActivity mainactivity, Activity activity) {
        mainActivity = mainactivity;
        targetActivity = activity;
        requestCode = 100;
    }
    public final void onClick(DialogInterface dialog, int which) {
        // The package: URI points the settings screen straight at this app's own entry, using
        // MainActivity's package name.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + mainActivity.getPackageName()));
        targetActivity.startActivityForResult(intent, requestCode);
        dialog.dismiss();
    }
}
