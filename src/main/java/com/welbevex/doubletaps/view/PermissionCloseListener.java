/*
 * Click handler that finishes the PermissionAccess screen it was built with.
 */
package com.welbevex.doubletaps.view;

import android.view.View;

final class PermissionCloseListener implements View.OnClickListener {
    final PermissionAccess access;
    PermissionCloseListener(PermissionAccess permissionaccess) {
        access = permissionaccess;
    }
  public final void onClick(View v) {
      access.finish();
  }
}
