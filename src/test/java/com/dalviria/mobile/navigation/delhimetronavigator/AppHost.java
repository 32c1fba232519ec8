package com.dalviria.mobile.navigation.delhimetronavigator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Does the host's part for tests and the start example: what a phone has installed, the main
 * looper turning while background work finishes, and activities started as Android starts them.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Installs the Play services package, as a phone has it. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Without this package the splash shows the Play services error dialog and waits, as
        // SplashActivityTest shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs the app's database the way the splash's loader does, and opens it. */
    public static SQLiteDatabase installDatabase() {
        DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        try {
            // The checked failure is rethrown unchecked so callers need no throws clause and the
            // test fails with its cause.
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return dbHelper.getReadableDatabase();
    }

    /**
     * The older version keeps its database under /data/data/<package>/databases/, a phone's app
     * data folder: makes that folder as a fresh install has it, and installs the database the way
     * the older splash does.
     */
    public static SQLiteDatabase installOlderDatabase() {
        // This is the host machine's path, not an emulated one.
        File appFolder = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName());
        // Deleted first so each call starts from the empty folder a fresh install has, not a
        // database left by an earlier test.
        deleteTree(appFolder);
        appFolder.mkdirs();
        com.dalviria.mobile.db.DbHelper dbHelper = new com.dalviria.mobile.db.DbHelper(RuntimeEnvironment.getApplication());
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        dbHelper.openWritableDb();
        return dbHelper.getmDb();
    }

    private static void deleteTree(File file) {
        // listFiles returns null for a plain file or a missing path; children go first because
        // File.delete cannot remove a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Selects the spinner row whose stop_name is the given name, as a user's pick does. */
    public static void select(Spinner spinner, String stopName) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // The cast holds only for a cursor-backed adapter; each call moves the adapter's
            // cursor to row i.
            Cursor row = (Cursor) spinner.getItemAtPosition(i);
            if (stopName.equals(row.getString(row.getColumnIndex("stop_name")))) {
                spinner.setSelection(i);
                // The selection callback arrives after a layout pass and a posted message, so both
                // run before returning.
                layout(spinner.getRootView());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name that matches no row fails the test rather than leaving the old selection.
        throw new AssertionError("No stop " + stopName);
    }

    /** Measures and lays out a view at a phone's screen size, so lists bind their rows. */
    public static void layout(View view) {
        // RecyclerView binds view holders only for rows that fit its bounds: without a 1080 by
        // 1920 layout findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Turns the main looper, letting background threads run, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) {
        // The condition is checked before the deadline, so one that holds on the last pass still
        // succeeds, and a zero timeout still idles once.
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("Timed out after " + timeoutMs + " ms");
                }
                // idle runs only main-looper work; the 20 ms pause lets background threads finish
                // and post back.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper for background work that posts back, for a little while. */
    public static void settle() {
        // The condition turns true after 300 ms, well inside the 1000 ms limit, so this always
        // idles about 300 ms.
        final long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end, 1000);
    }

    /** Starts the activity of the intent the way Android does, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Needs an explicit component: getComponent() is null for an intent resolved only by
            // action.
            Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, post-create, resume and the window becoming visible.
            return Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity this one started, waiting for it as long as timeoutMs. */
    public static Intent nextStarted(final Activity activity, long timeoutMs) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the entry it returns, so it is kept here from the call
        // that found it.
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return started[0];
    }

    /**
     * Picks a station the way a user does: taps the view that opens the station search, types the
     * text, taps the first station listed and hands the search's result back to the host.
     */
    public static void pickStation(Activity host, View openSearch, String typed) {
        openSearch.performClick();
        // Gives the request code and intent needed to hand the result back to the right caller.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // the same start is also on the list of started activities: take it off there too
        shadowOf(host).getNextStartedActivity();
        StationSearchActivity search = start(request.intent);
        ((EditText) search.findViewById(R.id.edittxt_select_item)).setText(typed);
        RecyclerView list = search.findViewById(R.id.rv_station);
        layout(list);
        // Takes the first listed station; the row is null if the typed text matched none.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Delivers the search's result code and intent to the host's onActivityResult for the
        // recorded request.
        shadowOf(host).receiveResult(request.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
    }

    /** The shown texts of the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and edit fields count, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * AppCompat activities show the support action bar's title, null when there is none; other
     * activities use the window title.
     */
    public static CharSequence actionBarTitle(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            return actionBar == null ? null : actionBar.getTitle();
        }
        return activity.getTitle();
    }
}
