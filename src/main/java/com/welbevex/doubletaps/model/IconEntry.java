package com.welbevex.doubletaps.model;

import android.graphics.drawable.Drawable;

/** Đối tượng gồm tên và icon. */
public final class IconEntry {
    public Drawable icon;
    public String label;

    /**
     * Label-and-icon pair; both stored as given.
     */
    public IconEntry(String label, Drawable icon){
        this.label = label;
        this.icon = icon;
    }
}
