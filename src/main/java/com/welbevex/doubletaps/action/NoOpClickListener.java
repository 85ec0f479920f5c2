/*
 * Does nothing on click; the AlertDialog still dismisses itself when this Cancel button is
 * pressed.
 */
package com.welbevex.doubletaps.action;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
