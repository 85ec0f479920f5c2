/*
 * Dialog button handler that opens the system screen where the user grants notification policy
 * access, which toggleRingerMode asks for on Android N and later.
 */
package com.welbevex.doubletaps.action;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class NotificationAccessListener implements DialogInterface.OnClickListener {
    final Context context;

    NotificationAccessListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        context.startActivity(intent);
    }
}
