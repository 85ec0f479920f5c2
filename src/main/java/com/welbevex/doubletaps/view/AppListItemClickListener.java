/*
 * Dispatches a tap on the action-type list by position. Position 0 builds the app picker and loads
 * apps asynchronously. Position 1 shows the action picker, and 2 asks for a web address. Positions
 * 3 and 4 return fixed lock-screen and recent-tasks results at once, and 5 and 6 go to contact
 * picking. Any other position matches no case and does nothing.
 */
package com.welbevex.doubletaps.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletapscontrol.R;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {
    final DoubleTapActionsActivity activity;
    AppListItemClickListener(DoubleTapActionsActivity doubletapactionsactivity) {
        activity = doubletapactionsactivity;
    }
  public final void onItemClick(AdapterView parent, View view1, int position, long id) {
      switch (position) {
          case 0:
              activity.appPickerDialog = new Dialog(activity.getApplicationContext());
              // The picker is built on the application context and typed as a system alert window.
              // That window type needs the overlay permission, which the add button checks before
              // it opens this screen.
              activity.appPickerDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
              activity.appPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              activity.appPickerDialog.setContentView(R.layout.custom_dialog_no_input);
              ((TextView)(activity.appPickerDialog.findViewById(R.id.dialog_title))).setText(R.string.selectApp);
              ((ImageView)(activity.appPickerDialog.findViewById(R.id.dialog_title_image)))
                      .setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pen_while));

              // The list view is stored on the activity before the task starts, because
              // LoadAppsTask.onPostExecute sets its adapter and shows appPickerDialog.
              activity.appListView = (ListView)activity.appPickerDialog.findViewById(R.id.component_list);

              // The dialog is not shown here. The task shows a spinner, loads the launchable apps
              // in the background, then fills the list and shows the dialog.
              new LoadAppsTask(activity).execute();

              // The item listener is attached at once, but taps resolve through appAdapter, which
              // exists only after the task has finished.
              activity.appListView.setOnItemClickListener(new AppListItemSelectListener(activity));

              break;

          case 1:
              activity.showActionPicker();
              break;
          case 2:
              // Process for url open activity
              android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
              builder.setTitle("Enter web address");
              View view = activity.getLayoutInflater().inflate(R.layout.custom_dialog_input_text, null);
              EditText name = (EditText) view.findViewById(R.id.name);
              builder.setView(view);

              // OK reads the EditText when it is pressed, so whatever was typed at that moment
              // becomes the address. Cancel adds nothing to the default dismissal.
              builder.setCancelable(true)
                      .setPositiveButton("OK", new WebAddressOkListener(activity, name))
                      .setNegativeButton("Cancel", new DialogCancelListener(activity))
                      .show();
              break;

          case 3:
              // Process for open lock screen
              Intent toMain = new Intent();
              toMain.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_lock_white)));
              toMain.putExtra("KEY_DT_NAME", activity.getResources().getString(R.string.lock_screen));
              toMain.putExtra("KEY_DT_VALUE_PREFERRENCES", activity.getResources().getString(R.string.lock_screen));
              toMain.putExtra("MODE_KEY", 4);
              activity.setResult(activity.resultCode, toMain);
              activity.finish();
              break;

          case 4:
              // Process for open recent task
              Intent toMain1 = new Intent();
              toMain1.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_recent_white)));
              toMain1.putExtra("KEY_DT_NAME", activity.getResources().getString(R.string.open_recent_tak));
              toMain1.putExtra("KEY_DT_VALUE_PREFERRENCES", activity.getResources().getString(R.string.open_recent_tak));
              // Recent tasks uses mode 3, one below lock screen's 4, and is otherwise built the
              // same way.
              toMain1.putExtra("MODE_KEY", 3);
              activity.setResult(activity.resultCode, toMain1);
              activity.finish();
              break;

          case 5:
              // Positions 5 and 6 both call pickContact, passing the position itself as the
              // argument.
              activity.pickContact(5);
              break;

          case 6:
              activity.pickContact(6);
              break;
      }
  }
}
