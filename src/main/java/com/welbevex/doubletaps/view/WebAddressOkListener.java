/*
 * OK button of the web address dialog. An empty entry only shows a toast. Otherwise the text is
 * returned as an open-address action in mode 2 with an internet icon, and the activity finishes.
 */
package com.welbevex.doubletaps.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletapscontrol.R;

final class WebAddressOkListener implements DialogInterface.OnClickListener {
    final DoubleTapActionsActivity activity;
    final EditText addressText;
    WebAddressOkListener(DoubleTapActionsActivity doubletapactionsactivity, EditText edittext) {
        activity = doubletapactionsactivity;
        addressText = edittext;
    }
  public final void onClick(DialogInterface dialog, int which) {
      // Only an empty field is rejected. Any other text, spaces included, is accepted unchanged.
      if ("".equals(addressText.getText().toString())) {
          // The alert dialog still closes after this toast, so the user has to reopen it to try
          // again.
          Toast.makeText(activity.getApplicationContext(), "Please input correct web address", Toast.LENGTH_SHORT).show();
      }
      else {

          Intent toMain = new Intent();
          toMain.putExtra("BITMAP_TRANFER_KEY", ShortcutActions.drawableToBytes(activity.getResources().getDrawable(R.drawable.ic_internet_white)));
          toMain.putExtra("KEY_DT_NAME", activity.getResources().getString(R.string.open) + " " + addressText.getText().toString());
          // The typed text is stored as is. The display name is the open string, a space, then
          // that same text.
          toMain.putExtra("KEY_DT_VALUE_PREFERRENCES", addressText.getText().toString());
          toMain.putExtra("MODE_KEY", 2);
          activity.setResult(activity.resultCode, toMain);
          // functionDialog may be null; it is dismissed only when present.
          if (activity.functionDialog != null)
              activity.functionDialog.dismiss();
          activity.finish();
      }
  }
}
