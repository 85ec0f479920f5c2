/*
 * Dialog button handler that opens EnableAdminActivity from the stored context; the new-task flag
 * lets the launch work when that context is a service or other non-activity context, as in the
 * lock-screen prompt.
 */
package com.welbevex.doubletaps.action;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welbevex.doubletaps.admin.EnableAdminActivity;

final class EnableAdminListener implements DialogInterface.OnClickListener {
    final Context context;

    EnableAdminListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, EnableAdminActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
