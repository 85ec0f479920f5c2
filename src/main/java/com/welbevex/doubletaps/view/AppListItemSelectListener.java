/*
 * Handles a tap in the loaded app list. The chosen AppEntry is returned to the caller as an
 * open-app action in mode 0, with its icon as bytes. The picker dialog is then closed if it is
 * still showing, and the activity finishes.
 */
package com.welbevex.doubletaps.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.model.AppEntry;
import com.welbevex.doubletapscontrol.R;

final class AppListItemSelectListener implements AdapterView.OnItemClickListener {
    final DoubleTapActionsActivity activity;
    AppListItemSelectListener(DoubleTapActionsActivity doubletapactionsactivity) {
        activity = doubletapactionsactivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Processing for app selection
        AppEntry entry = (AppEntry) activity.appAdapter.getItem(position);
        Intent toMain = new Intent();
        toMain.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(entry.icon));
        // The display name uses the label; the stored value is the package name that the service launches.
        toMain.putExtra("KEY_DT_NAME", activity.getResources().getString(R.string.open) + " " + entry.label);
        toMain.putExtra("KEY_DT_VALUE_PREFERRENCES", entry.packageName);
        toMain.putExtra("MODE_KEY", 0);
        activity.setResult(activity.resultCode, toMain);
        // The isShowing check avoids calling dismiss on a picker that is already closed before the
        // activity finishes.
        if (activity.appPickerDialog.isShowing())
            activity.appPickerDialog.dismiss();
        activity.finish();
    }
}
