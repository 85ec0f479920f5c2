/*
 * Tests the action picker end to end under Robolectric. Setup opens the main screen and presses
 * its add button to capture the picker intent. Each test builds a picker from that intent, taps a
 * grid cell and completes the step that kind of action needs. deliver then hands the picker's
 * result back to the main screen and checks the result intent, the card title, the stored value
 * and type, and the title a fresh main screen shows, so saving and reloading are both covered.
 */
package com.welbevex.doubletaps.view;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevex.doubletaps.action.ShortcutActions;
import com.welbevex.doubletaps.model.ActionEntry;
import com.welbevex.doubletapscontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Each kind of action, chosen from the main screen's add button, is saved and shown on the card. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTapActionsActivityTest {

    /**
     * Main screen built in setup; deliver sends results to it and reads its card.
     */
    private MainActivity main;
    /**
     * Intent the add button started; every picker is built from it and deliver passes it back, so
     * its request code matches the main screen's.
     */
    private Intent request;

    /** Answers the system contact picker's query with one contact. */
    public static class ContactsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * MatrixCursor.addRow needs exactly one value per column, so this only answers queries
         * that ask for two columns: name first, number second. The uri, selection and order are
         * ignored.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "555-0100"});
            return cursor;
        }
        /**
         * Only query is used; type, insert, delete and update do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void openPicker() {
        // With overlay permission granted, the add button opens the picker directly instead of the
        // permission dialog checked in MainActivityTest.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.setupActivity(MainActivity.class);
        // Removes the first-run permission screen start, so the next check sees only the picker
        // request.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.add_action).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DoubleTapActionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The main screen matches the picker's result by this code: 101 here, against 100 for the
        // overlay permission request.
        assertEquals(101, started.requestCode);
        request = started.intent;
    }

    /**
     * Builds a new picker for each call, so a test can retry after refused input. It taps the cell
     * whose position and id both equal position, then idles the main looper so dialogs posted by
     * the tap exist before the test looks for them.
     */
    private DoubleTapActionsActivity picker(int position) {
        DoubleTapActionsActivity picker = Robolectric.buildActivity(DoubleTapActionsActivity.class, request).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.action_grid);
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Hands the picker's result to the main screen; returns the card's title after a restart. */
    private String deliver(DoubleTapActionsActivity picker, String name, String value, int mode) {
        ShadowActivity shadow = shadowOf(picker);
        Intent result = shadow.getResultIntent();
        // The picker finishes with result code 1, not Activity.RESULT_OK (-1), and that same code
        // is passed on to the main screen.
        assertEquals(1, shadow.getResultCode());
        assertEquals(name, result.getStringExtra("KEY_DT_NAME"));
        // receiveResult replays onActivityResult with the original request, so request code 101
        // reaches the main screen together with the result.
        shadowOf(main).receiveResult(request, shadow.getResultCode(), result);
        assertEquals(name, ((TextView) main.findViewById(R.id.task_name)).getText().toString());
        // Reads the action back from storage, so value and type are checked where they were saved,
        // not only on the screen.
        ActionEntry saved = ShortcutActions.loadAction(main);
        assertEquals(value, saved.value);
        assertEquals(mode, saved.type);
        // A second main screen starts from storage alone; each test expects its title to be the
        // name plus " on double tap".
        return ((TextView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.task_name)).getText().toString();
    }

    @Test
    public void appFromTheListStoresItsPackageAndShowsItsLabel() {
        // Runs AsyncTask work on the calling thread, so the app list is filled before the row
        // click below.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override public void execute(Runnable command) { command.run(); }
        });
        // Gives the app's own package an icon; row 0 is then expected to be this app, with its
        // package saved as value and type 0.
        shadowOf(main.getPackageManager()).setApplicationIcon("com.welbevex.doubletapscontrol", new ColorDrawable(Color.RED));
        DoubleTapActionsActivity picker = picker(0);
        picker.appListView.performItemClick(null, 0, 0);
        assertEquals("Open Double Tap Control on double tap",
                deliver(picker, "Open Double Tap Control", "com.welbevex.doubletapscontrol", 0));
    }

    @Test
    public void builtInToggleFromItsList() {
        DoubleTapActionsActivity picker = picker(1);
        // Built-in toggles come as a dialog list of 5 entries; row 1 is saved with the same text
        // as name and value, and type 1.
        ListView list = (ListView) picker.functionDialog.findViewById(R.id.component_list);
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("On/Off Wifi on double tap", deliver(picker, "On/Off Wifi", "On/Off Wifi", 1));
    }

    @Test
    public void webAddressIsReturnedAndAnEmptyOneRefused() {
        DoubleTapActionsActivity picker = picker(2);
        // OK with the address field left empty shows a toast and leaves the picker open, so
        // nothing is returned.
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please input correct web address", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // A new picker is opened for the valid address; the typed text is saved unchanged as value
        // and the name becomes "Open " plus it.
        picker = picker(2);
        ((EditText) MainActivityTest.latestDialog().findViewById(R.id.name)).setText("example.com");
        MainActivityTest.click(MainActivityTest.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Open example.com on double tap", deliver(picker, "Open example.com", "example.com", 2));
    }

    @Test
    public void lockScreenAndRecentApps() {
        // Grid position 4 saves type 3 and position 3 saves type 4, so for these two the grid
        // order and the stored type differ.
        assertEquals("Recent apps on double tap", deliver(picker(4), "Recent apps", "Recent apps", 3));
        assertEquals("Lock screen on double tap", deliver(picker(3), "Lock screen", "Lock screen", 4));
    }

    @Test
    public void callAndSmsReturnThePickedContactsNumber() {
        // Registers the provider under the contacts authority, so the picker's lookup of the
        // returned data URI reaches ContactsProvider.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        String[] names = {"Call Ann", "SMS Ann"};
        // For call and SMS the grid position equals the stored type, 5 and 6, and names is indexed
        // by mode - 5.
        for (int mode = 5; mode <= 6; mode++) {
            DoubleTapActionsActivity picker = picker(mode);
            ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Answers the picker's contact pick with a contacts data URI. The picker queries it
            // and saves the number from the provider's row as value, naming the action after the
            // contact.
            shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
            assertEquals(names[mode - 5] + " on double tap", deliver(picker, names[mode - 5], "555-0100", mode));
        }
    }
}
