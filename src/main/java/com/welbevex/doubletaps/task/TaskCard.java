/*
 * A card bound to an activity's views, refreshed on demand and fed activity results.
 */
package com.welbevex.doubletaps.task;

import android.app.Activity;
import android.content.Intent;

public interface TaskCard {
    void bindViews(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void refresh();
}
