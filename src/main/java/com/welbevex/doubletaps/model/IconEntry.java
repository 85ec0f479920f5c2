package com.welbevex.doubletaps.model;

import android.graphics.drawable.Drawable;

/** Đối tượng gồm tên và icon. */
public final class IconEntry {
    public Drawable icon;
    public String label;

    /**
     * Label-and-icon pair; both stored as given.
     */
    public IconEntry(String paramString, Drawable paramDrawable){
        this.label = paramString;
        this.icon = paramDrawable;
    }
}
