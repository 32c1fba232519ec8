/*
 * Lets the user pick a metro station and shows its parking situation. onCreate builds the
 * preference, database and tracking helpers, reads one ParkingResult from the database and records
 * a page view. onCreateView binds the views, starts ad loading and adds three vehicle tabs. It
 * then hides both the tabs and the message text, restores the last chosen station from preferences
 * and draws it. Tapping the station name or icon opens StationSearchActivity. An OK result
 * replaces the station, saves its id and redraws, and the station's parking code chooses between a
 * message and the fare tabs.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.ParkingAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

public class ParkingFragment extends AdsFragment {

    public static final String TAG = "ParkingFragment";

    /**
     * Null until loadLastStation or a search result sets it; both update methods do nothing while
     * it is null.
     */
    private Station mStation;
    /**
     * Loaded once in onCreate and not tied to the chosen station, so every station with parking
     * code 1 shows the same fare tabs.
     */
    private ParkingResult mParkingResult;

    private ImageView mImageStationView;
    private TextView mTextViewStation;
    private TextView mParkingText;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Sent with both station search launches; onActivityResult checks only the result code, not
     * this value.
     */
    private int mStationRequestCode = 1;

    private MyPreferenceManager mPref;
    private DbHelper mDbh;

    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPref = new MyPreferenceManager(getActivity());
        mDbh = new DbHelper(getActivity());
        mTracker = new Tracker(getActivity());

        mParkingResult = ParkingUtil.getParkingResult(mDbh.getReadableDatabase());

        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.PARKING.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_parking, container, false);

        mTextViewStation = (TextView) rootView.findViewById(R.id.txt_station);
        mImageStationView = (ImageView) rootView.findViewById(R.id.station_search_icon);
        mParkingText = (TextView) rootView.findViewById(R.id.txt_parking);

        mTabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

        // Binds the banner view from this layout before the banner and interstitial loads below
        // use it.
        initAdViewBanner(rootView);

//        Load ad banner and interstitial ad
        loadAdBanner(false);
        loadAdInterstitial(false);

        // Tabs must be added before setTabViewData runs, because the adapter takes its page count
        // from getTabCount, which is 3 here.
        initTabView();

        // Both areas start hidden, and updateParkingView makes at most one of them visible. A
        // parking code other than 0, 1 or 2 leaves both hidden.
        showTabLayout(false);
        showParkingText(false);

        // Must run before the two update calls, since they draw whatever station it finds.
        loadLastStation();

        updateView();
        updateParkingView();

        mTextViewStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The station name and the search icon open the same search screen with the same
                // request code.
                Intent i = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(i, mStationRequestCode);
            }
        });

        mImageStationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), StationSearchActivity.class);
                startActivityForResult(i, mStationRequestCode);
            }
        });

        return rootView;
        }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        // Any other result, such as the search screen closed with back, leaves the current station
        // and view unchanged.
        if (resultCode == FragmentActivity.RESULT_OK) {

            // Assumes the result carries extras with a KEY_STATION parcelable. A null intent or a
            // missing station would throw here.
            Bundle b = data.getExtras();
            mStation = b.getParcelable(StationSearchActivity.KEY_STATION);

            // Saving the id lets loadLastStation restore this station the next time the fragment
            // is created.
            mPref.setParkingStation(mStation.stationId);

            TrackerUtils.trackStationSelectSource(mTracker, mStation.stationName, ViewType.PARKING);

            // Visibility is reset first, so a previous station's layout does not linger when the
            // new station takes another branch.
            showTabLayout(false);
            showParkingText(false);

            updateView();
            updateParkingView();
        }
    }

    private void updateView() {
        if (mStation != null) {
            // isHindiEnabled comes from the base class and chooses between the Hindi and English
            // station names.
            if(isHindiEnabled()) {
                mTextViewStation.setText(mStation.stationHindiName);
            } else {
                mTextViewStation.setText(mStation.stationName);
            }
        }
    }

    private void updateParkingView() {
        if (mStation != null) {
            // Parking codes: 0 shows a not-available message, 1 shows the fare tabs, 2 names the
            // nearest parking place. Example: code 2 puts the station's nearestParking value into
            // nearest_parking_text. The rectangle banner is shown with either message and hidden
            // while the tabs are on screen.
            if (mStation.parking == 0) {
                mParkingText.setText(R.string.parking_not_available);
                showParkingText(true);
                showTabLayout(false);

                showAdBanner(getBannerType(), false);
            } else if (mStation.parking == 1) {
                showParkingText(false);
                showTabLayout(true);
                setTabViewData(mParkingResult);

                hideAdBanner(getBannerType());
            } else if (mStation.parking == 2) {
                mParkingText.setText(getString(R.string.nearest_parking_text, mStation
                        .nearestParking));
                showParkingText(true);
                showTabLayout(false);

                showAdBanner(getBannerType(), false);
            }
        }
    }

    private void setTabViewData(ParkingResult parkingResult) {
        // A new adapter is built on each call, over the child fragment manager, with one page per
        // tab.
        ParkingAdapter tabViewAdapter = new ParkingAdapter(getChildFragmentManager(), mTabLayout.getTabCount(), parkingResult);
        mViewPager.setAdapter(tabViewAdapter);

        // Pager swipes move the tab selection, and the listener below moves the pager when a tab
        // is tapped, so the two stay in step both ways.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener
                (mTabLayout));

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initTabView() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.car));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.two_wheeler));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.cycle));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar title is set only when the host is an AppCompatActivity.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string
                    .parking));
        }
    }

    /**
     * Falls back in order: saved parking station, then last source station, then last destination
     * station, where -1 means unset. Example: with no parking station but source id 12, station 12
     * is loaded. With all three unset, mStation stays null and nothing is drawn.
     */
    private void loadLastStation() {
        int lastParkingStation = mPref.getParkingStation();

        if (lastParkingStation != -1) {
            mStation = Dataquery.getStation(mDbh.getReadableDatabase(), lastParkingStation);
            return;
        }

        int lastSourceStation = mPref.getSourceStation();

        if (lastSourceStation != -1) {
            mStation = Dataquery.getStation(mDbh.getReadableDatabase(), lastSourceStation);
            return;
        }

        int lastDestinationStation = mPref.getDestinationStation();

        if (lastDestinationStation != -1) {
            mStation = Dataquery.getStation(mDbh.getReadableDatabase(), lastDestinationStation);
            return;
        }
    }

    /**
     * The tab strip and the pager are always shown or hidden together.
     */
    private void showTabLayout(boolean show) {
        if (show) {
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    private void showParkingText(boolean show) {
        if (show) {
            mParkingText.setVisibility(View.VISIBLE);
        } else {
            mParkingText.setVisibility(View.GONE);
        }
    }

    /**
     * No video ad units are given, while banners and interstitials are enabled and use this
     * screen's ad unit ids from string resources.
     */
    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    /**
     * Automatic banner loading is turned off; this screen shows and hides the rectangle banner
     * itself in updateParkingView.
     */
    @Override
    protected boolean isAutoBannerLoadEnabled() {
        return false;
    }

    @Override
    protected AdType getBannerType() {
        return AdType.BANNER_RECT;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_parking_ad_unit_id);
    }

    @Override
    protected boolean isBackFillEnabled() {
        // Back-fill is on exactly when the remote config's dual banner mode is off; mRemoteConfig
        // comes from the base class.
        return !mRemoteConfig.isAdDualBannerModeEnabled();
    }
}
