package com.welbevex.doubletaps.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Activity that holds the interstitial ad, with AdListenerAdapter as its listener.
 */
public class BaseActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only in onCreate, so interstitialAd is null before then; SettingFragment reads this
        // field from its host activity.
        interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(new AdListenerAdapter(this));
    }
}
