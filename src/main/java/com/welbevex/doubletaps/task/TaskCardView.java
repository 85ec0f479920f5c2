/*
 * Shows the saved double-tap action as an icon and title, and saves a new action returned from
 * another screen. bindViews must run first, because refresh and onActivityResult write to the
 * views it finds. refresh loads the stored ActionEntry, saves a lock-screen default when none
 * exists, and picks an icon by type. onActivityResult reads the icon bytes, name, value and type
 * from the result extras, shows them and saves them.
 */
package com.welbevex.doubletaps.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welbevex.doubletapscontrol.R;
import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.model.ActionEntry;

public final class TaskCardView implements TaskCard {

    /**
     * requestIcon's value 101 is the request code that onActivityResult acts on; requestApp is not
     * checked there.
     */
    private final int requestApp;
    private final int requestIcon;
    private Context context;
    private final int resultOk;
    private ImageView icon;
    private TextView title;

    public TaskCardView(Context context) {
        this.requestApp = 100;
        this.requestIcon =101;
        this.resultOk =1;
        this.context = context;
    }

    private void showAction(int iconAvaiable, String action) {
        icon.setImageResource(iconAvaiable);
        // The title is the label, one space, and then the double_tap_tail string.
        title.setText(action + " " + context.getResources().getString(R.string.double_tap_tail));
    }

    @Override
    public void bindViews(Activity activity) {
        icon = (ImageView) activity.findViewById(R.id.task_icon);
        title = (TextView) activity.findViewById(R.id.task_name);
    }

    @Override
    public void refresh() {
        ActionEntry actionEntry = ShortcutActions.loadAction(context);
        // On first run, saves a default of type 4 whose value and label are both the lock_screen
        // string, then reloads it so the switch below shows it.
        if (actionEntry == null) {
            ShortcutActions.saveAction(context,
                    new ActionEntry(context.getResources().getString(R.string.lock_screen),
                            context.getResources().getString(R.string.lock_screen), 4));
            actionEntry = ShortcutActions.loadAction(context);
        }
        if (actionEntry != null)
            switch (actionEntry.type) {
                // Types outside 0 to 6 show the launcher icon with the unknown label, plus a
                // toast.
                default:
                    showAction(R.mipmap.ic_launcher, context.getResources().getString(R.string.unkown));
                    Toast.makeText(context, "Unknow this action", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // Type 0 treats value as a package name and shows that app's icon; if the
                    // package is not found, the exception is printed and the icon and title stay
                    // unchanged.
                    try {
                        icon.setImageDrawable(context.getPackageManager().getApplicationIcon(actionEntry.value));
                        title.setText(actionEntry.label + " " + context.getResources().getString(R.string.double_tap_tail));

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                   break;
                case 1:
                    showAction(R.drawable.ic_settings_white_24dp, actionEntry.label);
                    break;
                case 2:
                    showAction(R.drawable.ic_internet_white, actionEntry.label);
                    break;
                case 3:
                    showAction(R.drawable.ic_recent_white, actionEntry.label);
                    break;
                case 4:
                    showAction(R.drawable.ic_lock_white, actionEntry.label);
                    break;
                case 5:
                    showAction(R.drawable.ic_phone_white, actionEntry.label);
                    break;
                case 6:
                    showAction(R.drawable.ic_sms_white, actionEntry.label);
                    break;
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datas) {
        // Only result code 1 is handled; any other code leaves the card unchanged.
        if (resultCode == resultOk) {
            switch (requestCode) {
                default:
                    break;
                case 101:
                Bundle b = datas.getExtras();

                // Get data from intent
                byte[] byteArray = b.getByteArray("BITMAP_TRANFER_KEY");
                // The extras carry the icon as encoded image bytes, decoded here back into a
                // Bitmap; both the extras and this array must be present.
                Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                icon.setImageBitmap(bmp);

                int type = b.getInt("MODE_KEY");

                String actionName = b.getString("KEY_DT_NAME");

                String action = b.getString("KEY_DT_VALUE_PREFERRENCES");

                title.setText(actionName);
                // The value, name and type read above become the new saved action, so the next
                // refresh shows it as well.
                ShortcutActions.saveAction(context, new ActionEntry(action, actionName, type));
            }
        }
    }
}
