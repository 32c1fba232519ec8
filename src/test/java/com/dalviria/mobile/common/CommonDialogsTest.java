/*
 * Robolectric tests that start HomeActivity from its deep-link intent with the HOME view type and
 * drive each common dialog through its entry point. Each test starts its own host, then shows a
 * dialog or adds a fragment. It calls AppHost.settle before looking up what a queued transaction
 * shows, then checks the screen or the stored value. findRecycler walks a view tree to reach the
 * progress dialog's list.
 */
package com.dalviria.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.common.fragments.dialog.ProgressDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.ProgressItem;
import com.dalviria.mobile.common.fragments.dialog.gender.GenderDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.web.WebDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.web.WebDialogHelper;
import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.common.preferences.SummaryPreviewEditTextPreference;
import com.dalviria.mobile.common.preferences.gender.GenderPreferenceDialogFragmentCompat;
import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.FareDialogFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.HomeFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.ImageWebDialogFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The common dialogs and helpers, each through its public call. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    /**
     * An empty bundle with HOME gives a host that holds only the home fragment, because openView
     * adds nothing for HOME.
     */
    private HomeActivity host() {
        return AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), ViewType.HOME, new Bundle()));
    }

    @Test
    public void theGenderDialogReportsThePickToBothListeners() {
        final List<Gender> picks = new ArrayList<>();
        // Both listener slots get the same list's add, so two entries show that each listener
        // heard the single tap.
        Dialog dialog = GenderDialogFragment.newDialogInstance(host(), picks::add, picks::add, true);
        dialog.show();
        dialog.findViewById(R.id.idFemale).performClick();
        // A pick dismisses the dialog by itself.
        assertFalse(dialog.isShowing());
        assertEquals(2, picks.size());
        assertEquals(Gender.Female, picks.get(0));
        assertEquals(Gender.Female, picks.get(1));
    }

    /** The settings screen a gender preference lives on. */
    public static class GenderSettings extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
            EditTextPreference gender = new EditTextPreference(getContext());
            // This key must match the "key" argument given to the gender dialog in the test below.
            gender.setKey("my_gender");
            screen.addPreference(gender);
            setPreferenceScreen(screen);
        }
    }

    @Test
    public void theGenderPreferenceStoresThePickUnderItsKey() {
        HomeActivity host = host();
        GenderSettings settings = new GenderSettings();
        // commitNow adds the settings fragment at once, so it is in place before the dialog names
        // it as its target.
        host.getSupportFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        GenderPreferenceDialogFragmentCompat dialog = new GenderPreferenceDialogFragmentCompat();
        Bundle args = new Bundle();
        // The key argument and the target fragment together tell the dialog which preference it
        // edits.
        args.putString("key", "my_gender");
        dialog.setArguments(args);
        dialog.setTargetFragment(settings, 0);
        dialog.show(host.getSupportFragmentManager(), "gender");
        AppHost.settle();
        dialog.getDialog().findViewById(R.id.idMale).performClick();
        // A new preference manager reads the value back, which shows the pick was written to
        // storage and not only held by the dialog.
        assertEquals("Male", new MyPreferenceManager(host).getMyGender());
    }

    @Test
    public void theWebDialogLoadsItsUrl() {
        HomeActivity host = host();
        // The URL goes in through the helper's bundle, and the WebView shadow reports the last URL
        // that was loaded.
        WebDialogFragment.newInstance(WebDialogHelper.getWebDialogBundle("https://example.org/help"))
                .show(host.getSupportFragmentManager(), WebDialogFragment.TAG);
        AppHost.settle();
        // The dialog is looked up by tag only after settle, because show only queues its
        // transaction.
        WebView webView = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(WebDialogFragment.TAG))
                .getDialog().findViewById(R.id.webview_dialog);
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theProgressDialogListsPendingItemsUntilTheLastIsHidden() {
        HomeActivity host = host();
        HomeFragment fragment = (HomeFragment) host.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        ProgressItem stations = new ProgressItem("Loading stations");
        ProgressItem fares = new ProgressItem("Loading fares");
        // Two items shown before settle end up in one dialog with two rows, not in two dialogs.
        fragment.showProgress(stations);
        fragment.showProgress(fares);
        AppHost.settle();
        ProgressDialogFragment progress = (ProgressDialogFragment) fragment.getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
        // The list is found by searching the dialog window's view tree for the first RecyclerView.
        RecyclerView rows = findRecycler(progress.getDialog().getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());

        // Hiding one of two items keeps the dialog and drops one row. The same adapter object is
        // checked again, so the count changes in place.
        fragment.hideProgress(stations);
        AppHost.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        fragment.hideProgress(fares);
        AppHost.settle();
        // Hiding the last pending item removes the dialog from the child fragment manager.
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG));

        // an item shown right after the last one is hidden gets a dialog of its own
        fragment.showProgress(stations);
        fragment.hideProgress(stations);
        fragment.showProgress(fares);
        AppHost.settle();
        // Show, hide and show all run before settle, so after the queued steps a dialog must still
        // be registered.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG));
    }

    /**
     * Depth-first search that visits children in index order. It returns the first RecyclerView it
     * meets, or null when the tree holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFareAndLineUpdateDialogsOpenWithTheirTitles() {
        HomeActivity host = host();
        FareDialogFragment.showDialog(host.getSupportFragmentManager());
        AppHost.settle();
        DialogFragment fare = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(FareDialogFragment.TAG);
        assertTrue(fare.getDialog().isShowing());
        assertTrue(AppHost.visibleTexts(fare.getDialog().getWindow().getDecorView()).contains(host.getString(R.string.revised_fare_title)));

        ImageWebDialogFragment.showDialog(host.getSupportFragmentManager());
        AppHost.settle();
        DialogFragment update = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(ImageWebDialogFragment.TAG);
        // The image dialog's WebView is reached through the fragment's view, and the HTML it
        // loaded must name the bundled asset path.
        WebView image = update.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(image).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/update.jpg"));
        assertTrue(AppHost.visibleTexts(update.getDialog().getWindow().getDecorView()).contains(host.getString(R.string.line_update)));
    }

    @Test
    public void theSummaryPreviewFormatsItsText() {
        SummaryPreviewEditTextPreference name = new SummaryPreviewEditTextPreference(host());
        // The summary is a format pattern, and %s is filled with the current text, so "Name: %s"
        // with "Asha" gives "Name: Asha".
        name.setText("Asha");
        name.setSummary("Name: %s");
        assertEquals("Name: Asha", name.getSummary());
        // With no pattern, the summary falls back to the empty-name string resource.
        name.setSummary(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.summary_profile_name_empty), name.getSummary());
    }
}
