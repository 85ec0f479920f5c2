/*
 * Handles clicks on the finger preference. On API 23 and later, if the app cannot yet write system
 * settings, it shows a dialog whose OK and Cancel handlers each receive this listener so they can
 * reach the fragment. Otherwise it saves the preference's checked state and shows the fragment's
 * interstitial ad.
 */
package com.welbevex.doubletaps.view;

import android.os.Build;
import android.provider.Settings;

import com.welbevex.doubletaps.action.SettingsPrefs;
import com.welbevex.doubletapscontrol.R;

final class FingerPreferenceListener implements android.support.v7.preference.Preference.OnPreferenceClickListener
{

    FingerPreferenceListener(SettingFragment settingfragment)
    {
        fragment = settingfragment;
    }

    @Override
    public final boolean onPreferenceClick(android.support.v7.preference.Preference preference)
    {
        // Saving the option needs the WRITE_SETTINGS permission on API 23+, so ask for it first
        if(Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(fragment.getActivity()))
        {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getResources().getString(R.string.allow_change_settings));
            builder.setMessage(fragment.getResources().getString(R.string.allow_change_settings_detail));
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new WriteSettingsOkListener(this));
            builder.setNegativeButton("Cancel", new WriteSettingsCancelListener(this));
            builder.show();
        } else
        {
            // Stores the preference's current checked state, then shows the interstitial ad.
            SettingsPrefs.putBoolean("support_finger", fragment.fingerPref.isChecked(), fragment.getActivity());
            fragment.interstitialAd.show();
        }
        // Returning false reports the click as not consumed by this listener.
        return false;
    }

    /**
     * Both dialog listeners read this through their owner reference to reach the preference and
     * the activity.
     */
    final SettingFragment fragment;
}
