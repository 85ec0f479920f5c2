/*
 * Runs MainActivity through its start-up under Robolectric and drains the main looper so posted
 * work has run. It lays the window out at 1080x1920, prints every shown non-empty text on screen
 * and in the latest dialog, then renders the window to a PNG. There are no assertions, so the test
 * passes unless something throws.
 */
package com.welbevex.doubletaps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbevex.doubletaps.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app: runs MainActivity, prints the texts on its screen and writes target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs messages posted during start-up, such as MainRefreshRunnable, before anything is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact measure and layout calls give every view a size; without them the views stay
        // zero-sized and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        // The latest dialog is, for example, the usage-access prompt, which appears when usage
        // stats are empty.
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("-- dialog over it:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException when target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to app/target/main-screen.png");
    }

    private static void printTexts(View view) {
        // Depth-first walk, so texts print in child order; TextView subclasses such as Button are
        // printed too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
