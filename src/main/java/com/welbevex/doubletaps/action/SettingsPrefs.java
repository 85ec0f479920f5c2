/*
 * Reads and writes single int and boolean settings in one private SharedPreferences file. All four
 * methods use the same file name, so the getters read back what the setters wrote.
 */
package com.welbevex.doubletaps.action;

import android.content.Context;
import android.content.SharedPreferences;

final public class SettingsPrefs {

    public static void putInt(final String key, final int value, final Context context) {
        final SharedPreferences settings = context.getSharedPreferences("dt_my_setting_pre", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit() writes to storage on the calling thread before returning.
        editor.commit();
    }

    public static void putBoolean(final String key, final boolean value, final Context context) {
        final SharedPreferences settings = context.getSharedPreferences("dt_my_setting_pre", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(final String key, final Context context) {
        return context.getSharedPreferences("dt_my_setting_pre",
                Context.MODE_PRIVATE).getBoolean(key, false);
    }
    /**
     * A missing key reads as 1, not 0, while getBoolean reads a missing key as false.
     */
    public static int getInt(final String key, final Context context) {
        return context.getSharedPreferences("dt_my_setting_pre",
                Context.MODE_PRIVATE).getInt(key, 1);
    }
}
