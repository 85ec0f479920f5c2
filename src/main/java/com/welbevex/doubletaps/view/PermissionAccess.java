package com.welbevex.doubletaps.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welbevex.doubletapscontrol.R;

/**
 * Shown on the first run: says which permissions the app needs and why.
 */
public class PermissionAccess extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_access);
        // MainActivity opens this once, when first_run is not yet set.
        findViewById(R.id.permission_close).setOnClickListener(new PermissionCloseListener(this));
    }
}
