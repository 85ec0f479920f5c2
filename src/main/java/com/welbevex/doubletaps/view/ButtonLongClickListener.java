/*
 * Long-press handler for the floating action button. It shows a short snackbar hint anchored to
 * that button.
 */
package com.welbevex.doubletaps.view;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.welbevex.doubletapscontrol.R;

final class ButtonLongClickListener implements View.OnLongClickListener {
    final FloatingActionButton button;
    final MainActivity activity;

    ButtonLongClickListener(MainActivity mainactivity, FloatingActionButton fab) {
        activity = mainactivity;
        button = fab;
    }

    public final boolean onLongClick(View view)
    {
        Snackbar.make(button, R.string.add_action_hint, Snackbar.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
