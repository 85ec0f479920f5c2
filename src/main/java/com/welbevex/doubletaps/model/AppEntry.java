package com.welbevex.doubletaps.model;

import android.graphics.drawable.Drawable;

/**  Đối tượng App User có application. */
public final class AppEntry {
    /**
     * Installed app entry; index gives its position.
     */
    public Drawable icon;
    public String label;
    public String packageName;
    public int index;
}
