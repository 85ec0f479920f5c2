/*
 * Shows a grid of double-tap action kinds, with grid clicks passed to AppListItemClickListener
 * together with this activity. The helpers serve what follows a click. getLaunchableApps lists the
 * launcher activities as AppEntry rows, showActionPicker opens a dialog of DefaultActions.labels
 * with their icons, and pickContact opens the phone contact picker. When a phone row comes back,
 * onActivityResult packs an icon, a label, the number and the mode into an Intent and finishes
 * with resultCode 1, so the caller gets the choice without a second screen.
 */
package com.welbevex.doubletaps.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevex.doubletaps.action.DefaultActions;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.adapter.ActionAdapter;
import com.welbevex.doubletaps.adapter.AppListAdapter;
import com.welbevex.doubletaps.adapter.SettingAdapter;
import com.welbevex.doubletaps.model.AppEntry;
import com.welbevex.doubletaps.model.IconEntry;
import com.welbevex.doubletapscontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the seven kinds of double-tap action; each returns its choice to MainActivity.
 */
public class DoubleTapActionsActivity extends BaseActivity {

    /** Equal to TaskCardView's resultOk. */
    final int resultCode = 1;
    Dialog appPickerDialog;
    ListView appListView;
    List items;
    AppListAdapter appAdapter;
    /**
     * Replaced on every showActionPicker call; the same dialog is handed to the list's click
     * listener.
     */
    Dialog functionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_tap_actions);

        // Names and icons are paired by position, so DefaultActions.actionIconIds needs at least
        // as many entries as action_names, or the loop throws ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(R.array.action_names);
        List actions = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            actions.add(new IconEntry(names[i], getResources().getDrawable(DefaultActions.actionIconIds[i])));
        }
        GridView grid = (GridView) findViewById(R.id.action_grid);
        grid.setAdapter(new ActionAdapter(this, actions));
        grid.setOnItemClickListener(new AppListItemClickListener(this));
    }

    /**
     * Returns one AppEntry per activity that answers MAIN with CATEGORY_LAUNCHER, so a package
     * with two launcher activities appears twice; the list is empty, not null, when nothing
     * matches.
     */
    List getLaunchableApps() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        List apps = new ArrayList();
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            AppEntry entry = new AppEntry();
            entry.icon = info.loadIcon(packageManager);
            // loadLabel gives a CharSequence, which is flattened to a String here.
            entry.label = info.loadLabel(packageManager).toString();
            entry.packageName = info.activityInfo.packageName;
            // index is the row's position in the query result, e.g. the third resolved activity
            // gets 2.
            entry.index = i;
            apps.add(entry);
        }
        return apps;
    }

    void showActionPicker() {
        List settings = new ArrayList();
        // Labels and icons are again paired by position, so DefaultActions.iconIds must be at
        // least as long as labels.
        for (int i = 0; i < DefaultActions.labels.length; i++) {
            settings.add(new IconEntry(DefaultActions.labels[i], getResources().getDrawable(DefaultActions.iconIds[i])));
        }
        functionDialog = new Dialog(this);
        // requestWindowFeature must run before setContentView, which Android enforces by throwing
        // once content has been added.
        functionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        functionDialog.setContentView(R.layout.custom_dialog_no_input);
        ((TextView) functionDialog.findViewById(R.id.dialog_title)).setText(R.string.select_action);
        ((ImageView) functionDialog.findViewById(R.id.dialog_title_image)).setImageResource(R.drawable.ic_setting2);
        ListView list = (ListView) functionDialog.findViewById(R.id.component_list);
        SettingAdapter adapter = new SettingAdapter(this, settings);
        list.setAdapter(adapter);
        // The listener gets the adapter and the dialog along with the activity, so it can reach
        // both the rows and the open dialog.
        list.setOnItemClickListener(new AppItemClickListener(this, adapter, functionDialog));
        functionDialog.show();
    }

    /** Opens the system contact picker; the request code is the mode, 5 call or 6 SMS. */
    void pickContact(int mode) {
        // Picking from Phone.CONTENT_URI returns a phone-number row rather than a whole contact,
        // and the mode travels as the request code so onActivityResult can tell call from SMS.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int pickResult, Intent data) {
        super.onActivityResult(requestCode, pickResult, data);
        // Other request codes, a cancelled pick, and a null result all leave the activity open
        // with no result set.
        if ((requestCode != 5 && requestCode != 6) || pickResult != RESULT_OK || data == null) {
            return;
        }
        // Projection order matters: getString(0) below reads DISPLAY_NAME and getString(1) reads
        // NUMBER.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor sets no result and does not finish; the cursor is still closed below.
        if (cursor.moveToFirst()) {
            boolean call = requestCode == 5;
            Intent toMain = new Intent();
            // The icon is passed as bytes rather than a Drawable, so it can go into an Intent
            // extra.
            toMain.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(getResources().getDrawable(call ? R.drawable.ic_phone_white : R.drawable.ic_sms_white)));
            // For example, mode 5 with a contact named Ann gives the call string, a space, then
            // Ann.
            toMain.putExtra("KEY_DT_NAME", getString(call ? R.string.call : R.string.sms) + " " + cursor.getString(0));
            toMain.putExtra("KEY_DT_VALUE_PREFERRENCES", cursor.getString(1));
            toMain.putExtra("MODE_KEY", requestCode);
            // Result code 1 differs from RESULT_OK (-1); the receiving side compares against its
            // own value of 1.
            setResult(resultCode, toMain);
            // finish only schedules the close, so the cursor.close below still runs.
            finish();
        }
        cursor.close();
    }
}
