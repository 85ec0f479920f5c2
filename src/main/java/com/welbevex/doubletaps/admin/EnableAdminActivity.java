/*
 * Locks the screen at once if the app already holds device admin rights, otherwise opens the
 * system request for them with an explanation; it finishes in both cases without showing its own
 * layout.
 */
package com.welbevex.doubletaps.admin;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbevex.doubletapscontrol.R;

public class EnableAdminActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentName componentName = new ComponentName(this, AdminReceiver.class);
        DevicePolicyManager mgr = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
        if(mgr.isAdminActive(componentName)){
            mgr.lockNow();
        } else {
            Intent active = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            active.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            active.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,getResources().getString(R.string.noti_admin_enable));
            startActivity(active);
        }
        // finish() runs right after the request starts, so granting admin does not lock the
        // screen; another launch of this activity is needed for that.
        finish();
    }
}
