/*
 * Builds the home fragment on first creation and then opens the view type carried in the launch
 * intent. Later opens come from home tile taps through onItemClicked. Screens replace the content
 * frame, while RATE, PREMIUM, MIRROR and EXIT run actions instead of placing a screen. Billing
 * reports come back through the listener methods: the premium flag is stored and the home list is
 * asked to redraw. The billing helper made in onCreate is closed in onDestroy.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalviria.mobile.common.activities.BaseHomeActivity;
import com.dalviria.mobile.common.fragments.dialog.rate.RatingBundleHelper;
import com.dalviria.mobile.common.fragments.dialog.rate.RatingDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.rate.RatingListener;
import com.dalviria.mobile.common.iab.BillingManagerLibHelper;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.utils.google_play.GooglePlayUtils;
import com.dalviria.mobile.common.utils.toast.ToastUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.HomeListItemClickListener;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.AboutFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.CardRechargeFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.FareFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.FirstLastMetroFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.GateFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.HomeFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.MapFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.NearestMetroFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.ParkingFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.RouteFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.UpcomingMetroFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

/**
 * Hosts the home screen and opens each tile's or deep link's screen over it, so back returns home.
 */
public class HomeActivity extends BaseHomeActivity implements HomeListItemClickListener, RatingListener,
        BillingManagerLibHelper.BillingUpdatesListener, AboutFragment.OnDeveloperClickListener {

    public static final String LOG_TAG = HomeActivity.class.getSimpleName();

    /**
     * The intent extra that holds the view type's text. onCreate parses it with ViewType.valueOf,
     * which throws IllegalArgumentException for text that is not a constant's name.
     */
    private static final String KEY_VIEW_TYPE = "home_view_type";

    /**
     * All three are set once in onCreate and used afterwards by the tap, rating and billing
     * callbacks.
     */
    private Tracker mTracker;
    private MyPreferenceManager mPref;
    private BillingManagerLibHelper mBillingManager;

    /**
     * The bundle's extras travel with the intent; the view type says which screen opens over home.
     */
    public static Intent getHomeDeeplinkIntent(Context context, ViewType viewType, Bundle bundle) {
        // The bundle's extras go in first, so a KEY_VIEW_TYPE entry inside the bundle is
        // overwritten by the view type put after it.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(KEY_VIEW_TYPE, viewType.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTracker = new Tracker(this);
        mPref = new MyPreferenceManager(this);
        mBillingManager = new BillingManagerLibHelper(this, this);
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            // Home is placed without a back stack entry, so it stays at the bottom and each screen
            // pushed over it pops back to it.
            setFragment(HomeFragment.class, HomeFragment.TAG, false);
            String viewType = getIntent().getStringExtra(KEY_VIEW_TYPE);
            // A missing extra, as in a plain launch, means HOME. HOME has no case in openView, so
            // it falls to the default branch and nothing is added over home.
            openView(viewType == null ? ViewType.HOME : ViewType.valueOf(viewType));
        }
    }

    /**
     * Screen types go through setFragment with overHome true, and the other types run an action;
     * every call is logged first.
     */
    private void openView(ViewType viewType) {
        Logger.log(LOG_TAG, "openView() " + viewType);
        switch (viewType) {
            case FARE:
                setFragment(FareFragment.class, FareFragment.TAG, true);
                break;
            case ROUTE:
                setFragment(RouteFragment.class, RouteFragment.TAG, true);
                break;
            case GATES:
                setFragment(GateFragment.class, GateFragment.TAG, true);
                break;
            case PARKING:
                setFragment(ParkingFragment.class, ParkingFragment.TAG, true);
                break;
            case FIRST_LAST_METRO:
                setFragment(FirstLastMetroFragment.class, FirstLastMetroFragment.TAG, true);
                break;
            case MAP:
                setFragment(MapFragment.class, MapFragment.TAG, true);
                break;
            case UPCOMING_METRO:
                setFragment(UpcomingMetroFragment.class, UpcomingMetroFragment.TAG, true);
                break;
            case ABOUT:
                setFragment(AboutFragment.class, AboutFragment.TAG, true);
                break;
            case NEAREST_METRO:
                setFragment(NearestMetroFragment.class, NearestMetroFragment.TAG, true);
                break;
            case CARD_RECHARGE:
                setFragment(CardRechargeFragment.class, CardRechargeFragment.TAG, true);
                break;
            case RATE:
                // The rating dialog is shown as its own dialog rather than placed in the content
                // frame, so no back stack entry is pushed.
                RatingDialogFragment.newInstance(RatingBundleHelper.getRatingInfoBundle(getString(R.string.rating_thanks)))
                        .show(getSupportFragmentManager(), RatingDialogFragment.TAG);
                break;
            case PREMIUM:
                // The open is tracked with HOME as its source, whether it came from a tile tap or
                // a deep link.
                TrackerUtils.trackPremiumOpen(mTracker, ViewType.HOME.toString());
                mBillingManager.purchasePremium(this);
                break;
            case MIRROR:
                TrackerUtils.trackTilzmaticMirrorOpenFromHome(mTracker);
                startActivity(GooglePlayUtils.getLaunchMarketIntentMirror(this));
                break;
            case EXIT:
                // Finishing ends the activity, which then runs onDestroy and closes the billing
                // helper.
                finish();
                break;
            default:
                // Home is already shown; types without a screen in this app stay on it.
                break;
        }
    }

    /**
     * Reuses a fragment already registered under the tag, or else builds one through the class's
     * no-argument constructor. A class without an accessible one fails with an
     * IllegalStateException that wraps the reflection error.
     */
    private void setFragment(Class<? extends Fragment> fragmentClass, String tag, boolean overHome) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace swaps out whatever is in the frame, and with overHome each swap adds its own
        // entry. For example, home, then fare, then route: back shows fare, and back again shows
        // home.
        fragmentTransaction.replace(R.id.home_content_frame, fragment, tag);
        if (overHome) {
            fragmentTransaction.addToBackStack(tag);
        }
        // Commits even after the activity's state is saved instead of throwing; a change made then
        // can be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onItemClicked(HomeListItem homeListItem) {
        // The tap is tracked before the view opens, so action tiles such as EXIT are counted too.
        TrackerUtils.trackHomeMenuClick(mTracker, homeListItem.name);
        openView(homeListItem.viewType);
    }

    @Override
    public void onRating(int rating, Bundle bundle) {
        // No value of the rating changes the path: every rating is tracked, the message carried in
        // the dialog's bundle is toasted, and the store listing is opened.
        TrackerUtils.trackRating(mTracker, rating);
        ToastUtils.showInfoToast(this, RatingBundleHelper.getToastMsgFromBundle(bundle), Toast.LENGTH_SHORT);
        GooglePlayUtils.launchMarket(this);
    }

    @Override
    public void onDeveloperClick(String message) {
        ToastUtils.showInfoToast(this, message, Toast.LENGTH_LONG);
    }

    @Override
    public void onBillingClientStatusChange(boolean isSetupComplete) {
        // Connection changes are only logged here.
        Logger.log(LOG_TAG, "Billing client connected = " + isSetupComplete);
    }

    /**
     * Stores the premium status; home then drops its premium tile and the ad screens show no ads.
     */
    @Override
    public void onPremiumStatusChange(boolean isPremium) {
        mPref.setPremium(isPremium);
        // The lookup is null when no home fragment is registered. The preference was written
        // first, so the flag is saved even when no list is refreshed.
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        if (homeFragment != null) {
            homeFragment.refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the billing helper made in onCreate, once for each activity instance, after the
        // base teardown.
        super.onDestroy();
        mBillingManager.close();
    }
}
