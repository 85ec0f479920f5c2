/*
 * Short-lived full-screen activity whose window flags wake the device and show it above the
 * keyguard. Each onResume posts a WakeUpFinisher that finishes the activity 300 ms later.
 */
package com.welbevex.doubletaps.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.welbevex.doubletapscontrol.R;

public class WakeUpActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.full_screen_on);
    final Window window = getWindow();
    // Show over the lock screen, turn the screen on and keep it on
    window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Posting from onResume starts the 300 ms countdown once the activity is in the foreground
    // with its window flags applied.
    new Handler().postDelayed(new WakeUpFinisher(this), 300);
  }
}
