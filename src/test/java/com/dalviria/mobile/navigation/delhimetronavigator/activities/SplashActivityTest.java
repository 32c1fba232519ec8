/*
 * Tests how SplashActivity hands over to HomeActivity and what holds it back. Most tests build the
 * splash with setup(), run the main looper and background threads until isFinishing through
 * AppHost.idleUntil, and read the next started intent from the shadow activity. Play services must
 * be installed as a package first, or the splash stops at an error dialog. Remote Config server
 * values set before the build decide whether a soft or hard block dialog appears. Other tests read
 * Robolectric's log for the banner ad fallback order and check the messaging topic subscribed at
 * start.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;

import com.dalviria.mobile.common.fragments.backend.BackendDialogFragment;
import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.HomeFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchEndsOnHomeWithTilesInRemoteConfigOrder() {
        AppHost.installPlayServices();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 25 s bound covers the splash's wait and its background loading. idleUntil throws
        // AssertionError if the splash is still not finishing by then.
        AppHost.idleUntil(splash::isFinishing, 25000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = AppHost.start(next);
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        List<ViewType> tiles = new ArrayList<>();
        for (HomeListItem item : homeFragment.mHomeScreenItemList) {
            tiles.add(item.viewType);
        }
        // The whole list is compared, so a missing, extra or reordered tile fails.
        assertEquals(Arrays.asList(ViewType.FARE, ViewType.ROUTE, ViewType.MAP, ViewType.PARKING,
                ViewType.GATES, ViewType.FIRST_LAST_METRO, ViewType.UPCOMING_METRO, ViewType.NEAREST_METRO,
                ViewType.CARD_RECHARGE, ViewType.RATE, ViewType.ABOUT, ViewType.PREMIUM, ViewType.MIRROR,
                ViewType.EXIT), tiles);
        // The Fare tile's label must be among the window's visible texts, and the action bar must
        // show the app name.
        assertTrue(AppHost.visibleTexts(home).contains("Fare"));
        assertEquals(home.getString(R.string.app_name), AppHost.actionBarTitle(home));
    }

    @Test
    public void withoutPlayServicesTheSplashWaitsUntilPlayIsResolved() {
        // The controller is kept so this same splash can later be paused and resumed, as happens
        // when the user returns from resolving Play services.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        AppHost.settle();
        // With no Play package installed, nothing has been started and the splash is not
        // finishing, only showing the error dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Dialog playError = ShadowDialog.getLatestDialog();
        assertTrue(playError.isShowing());

        // back from resolving it, with Play services installed
        AppHost.installPlayServices();
        // Pausing and then resuming runs the resume path again. With the package now present, the
        // splash goes on to home.
        controller.pause().resume();
        AppHost.idleUntil(splash::isFinishing, 25000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapSkipsTheWait() {
        AppHost.installPlayServices();
        // The clock is read before the build. Since the tap skips the wait, the whole hand-over
        // must take under 3 s, well inside the 25 s that idleUntil allows.
        long launched = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splashContainer).performClick();
        AppHost.idleUntil(splash::isFinishing, 25000);
        assertTrue(System.currentTimeMillis() - launched < 3000);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdmobBannerFailureStartsTheFacebookBanner() {
        // Clearing the log first leaves only this start's entries.
        ShadowLog.clear();
        AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), ViewType.HOME, new Bundle()));
        AppHost.settle();
        List<String> adLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("DEBUG_AdmobAdManager") || item.tag.equals("DEBUG_FacebookAdManager")
                    || item.tag.equals("DEBUG_AdsFragment")) {
                adLog.add(item.tag + " " + item.msg);
            }
        }
        // indexOf gives -1 for a line that never appeared. Together, admobLoad >= 0 and the two
        // strict comparisons require all three lines in this order: AdMob banner load, the
        // fragment's error for that banner, then the Facebook banner load. For example, indexes 2,
        // 5 and 7 pass, while a Facebook load at 4 fails. The failure message prints the collected
        // log.
        int admobLoad = adLog.indexOf("DEBUG_AdmobAdManager ...loadAd() adType = BANNER");
        int admobError = adLog.indexOf("DEBUG_AdsFragment ...onError()...adType = BANNER adProvider = ADMOB");
        int fbLoad = adLog.indexOf("DEBUG_FacebookAdManager ...loadAd() adType = BANNER");
        assertTrue(adLog.toString(), admobLoad >= 0 && admobLoad < admobError && admobError < fbLoad);
    }

    /**
     * The server values are set before the splash is built, so its config fetch sees them. The tap
     * skips the wait so the block check runs at once, and settle() lets the dialog show.
     */
    private static SplashActivity splashWithBlocks(String softBlock, String hardBlock) {
        AppHost.installPlayServices();
        // the Remote Config server lists the installed version code
        FirebaseRemoteConfig.getInstance().setServerValue("soft_block", softBlock);
        FirebaseRemoteConfig.getInstance().setServerValue("hard_block", hardBlock);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splashContainer).performClick();
        AppHost.settle();
        return splash;
    }

    @Test
    public void aSoftBlocksCancelGoesOnToHome() {
        // With only a soft block, nothing is started while the dialog shows. Its cancel button
        // goes on to home.
        SplashActivity splash = splashWithBlocks("110001", "");
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog block = ShadowDialog.getLatestDialog();
        block.findViewById(R.id.btn_dlg_cancel).performClick();
        AppHost.idleUntil(splash::isFinishing, 5000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHardBlockWinsAndItsOkSendsToTheStore() {
        // The version is in both lists, and the hard block takes precedence, so the dialog has no
        // cancel button.
        SplashActivity splash = splashWithBlocks("110001", "109000,110001");
        Dialog block = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, block.findViewById(R.id.btn_dlg_cancel).getVisibility());
        // past the 20 s timeout, the unanswered block still holds the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // Advancing 21 s of looper time runs any delayed timeout task. Even so, the dialog stays
        // up and nothing is started.
        assertTrue(block.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // shown again from its arguments as the system parcels them, the block stays uncancellable
        Parcel parcel = Parcel.obtain();
        // The arguments go through a Parcel and are read back after rewinding to position 0.
        // Passing BackendDialogDetail's class loader lets the bundle rebuild the parcelable detail
        // it holds.
        parcel.writeBundle(splash.getSupportFragmentManager().findFragmentByTag(BackendDialogFragment.TAG).getArguments());
        parcel.setDataPosition(0);
        BackendDialogFragment restored = new BackendDialogFragment();
        restored.setArguments(parcel.readBundle(BackendDialogDetail.class.getClassLoader()));
        restored.show(splash.getSupportFragmentManager(), "restored");
        AppHost.settle();
        // A full back press, key down then key up, must leave the restored dialog showing. This
        // shows that the uncancellable setting survives the round trip through its arguments.
        restored.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        restored.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertTrue(restored.getDialog().isShowing());

        // OK on the original dialog finishes the splash and opens this package's store page.
        block.findViewById(R.id.btn_dlg_ok).performClick();
        assertTrue(splash.isFinishing());
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains(splash.getPackageName()));
    }

    @Test
    public void theStartSubscribesToTheDefaultConfessionTopic() {
        // Only setup() runs, with no idling. The single subscribed topic must already be in place
        // once the activity is resumed.
        AppHost.installPlayServices();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Collections.singleton("User_Confessions_Approved_Once_A_Day_All"),
                FirebaseMessaging.getInstance().getSubscribedTopics());
    }
}
