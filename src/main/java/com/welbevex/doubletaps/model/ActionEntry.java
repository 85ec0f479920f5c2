/*
 * One saved shortcut action: its value, display label and type code, which TaskCardView switches
 * on.
 */
package com.welbevex.doubletaps.model;

public class ActionEntry {
    public String value;
    public int type;
    public String label;

    public ActionEntry(String value, String label, int type) {
        super();
        this.value = value;
        this.type = type;
        this.label = label;
    }
}
