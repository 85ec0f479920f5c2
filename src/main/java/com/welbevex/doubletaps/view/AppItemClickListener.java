/*
 * Item click handler for a dialog list of IconEntry choices. The tapped entry becomes the
 * activity's result: its icon as bytes, its label as both display name and stored value, and mode
 * 1. Then the dialog is dismissed and the activity finishes.
 */
package com.welbevex.doubletaps.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welbevex.doubletaps.adapter.SettingAdapter;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.model.IconEntry;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final DoubleTapActionsActivity activity;
    final SettingAdapter adapter;
    final Dialog dialog;
    AppItemClickListener(DoubleTapActionsActivity doubletapactionsactivity, SettingAdapter settingAdapter, Dialog shownDialog) {
        activity = doubletapactionsactivity;
        adapter = settingAdapter;
        dialog = shownDialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        IconEntry selObj = (IconEntry) adapter.getItem(position);
        Intent toMain = new Intent();
        toMain.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(selObj.icon));
        toMain.putExtra("KEY_DT_NAME", selObj.label);
        toMain.putExtra("KEY_DT_VALUE_PREFERRENCES", selObj.label);
        // MODE_KEY tells the receiver the kind of action. In this package 0 opens an app, 1 is
        // this entry kind, 2 a web address, 3 recent tasks and 4 lock screen.
        toMain.putExtra("MODE_KEY", 1);
        activity.setResult(activity.resultCode, toMain);
        // The dialog is dismissed before finish() so it does not outlive the activity's result
        // handoff.
        dialog.dismiss();
        activity.finish();
    }
}
