/*
 * Shows the first and last train times for one metro station, chosen from saved preferences or
 * through a station search screen. On view creation, loadLastStation picks the station and
 * updateView shows its name. updateFirstLastMetroView then queries the database and fills a
 * two-tab pager, which stays hidden until a station is known. A search result arriving in
 * onActivityResult replaces the station, saves its id for next time and runs the same display
 * steps again. The remaining methods answer the ad base class's configuration hooks.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.FirstLastMetroAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

public class FirstLastMetroFragment extends AdsFragment {

    public static final String TAG = "FirstLastMetroFragment";

    private TextView mTextViewStation;
    private ImageView mImageStationView;
    private MyPreferenceManager mPref;

    /**
     * Request code sent with every station search launch; both click listeners use this same
     * value.
     */
    private int mStationRequestCode =1;
    /**
     * Station being displayed; stays null when none of the saved ids yields one, and then
     * updateView and updateFirstLastMetroView do nothing.
     */
    private Station mStation;

    private DbHelper mDbh;

    /**
     * Latest query result for mStation, handed to the pager adapter and replaced on each station
     * change.
     */
    private FirstLastMetroResult mFirstLastMetroResult;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Tracker mTracker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are built here because loadLastStation, called from onCreateView (which runs
        // after onCreate), already reads mPref and mDbh.
        mPref = new MyPreferenceManager(getActivity());
        mDbh = new DbHelper(getActivity());
        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.FIRST_LAST_METRO.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_first_last_metro, container, false);
        mTextViewStation = (TextView) view.findViewById(R.id.txt_station);
        mImageStationView = (ImageView) view.findViewById(R.id.station_search_icon);

        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        // Tabs must exist before setTabViewData runs, because the adapter is sized from
        // mTabLayout.getTabCount(), which is 2 after this call.
        initTabView();
        // Hidden by default so an empty pager is not shown; only updateFirstLastMetroView makes it
        // visible, and only once a station is set.
        showTabLayout(false);

        // mStation must be resolved before the name and times below are drawn from it.
        loadLastStation();

        updateView();
        updateFirstLastMetroView();

        // Both the station label and its search icon open the same search screen, and the pick
        // comes back through onActivityResult.
        mTextViewStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The search screen is expected to return a Parcelable under KEY_STATION. A RESULT_OK
            // without that extra would fail on the next line.
            mStation = data.getExtras().getParcelable(StationSearchActivity.KEY_STATION);
            // Saving the id makes loadLastStation choose this station first next time, ahead of
            // the source and destination fallbacks.
            mPref.setFirstLastStation(mStation.stationId);

            TrackerUtils.trackStationSelectSource(mTracker, mStation.stationName, ViewType.FIRST_LAST_METRO);

            // The tabs are hidden and then shown again by updateFirstLastMetroView, which also
            // rebuilds the adapter with the new station's result.
            showTabLayout(false);
            updateView();
            updateFirstLastMetroView();
        }
    }

    /**
     * Shows the Hindi name when isHindiEnabled is true and the English name otherwise; the label
     * is left as it is while no station is set.
     */
    private void updateView() {
        if (mStation != null) {
            if (isHindiEnabled()) {
                mTextViewStation.setText(mStation.stationHindiName);
            } else {
                mTextViewStation.setText(mStation.stationName);
            }
        }
    }

    private void updateFirstLastMetroView() {
        if (mStation != null) {
            SQLiteDatabase db = mDbh.getReadableDatabase();
            mFirstLastMetroResult = FirstLastMetroUtil.getFirstNLastMetroResult(db, mStation.stationId);
            showTabLayout(true);
            setTabViewData(mFirstLastMetroResult);

            // The banner of type getBannerType(), BANNER_RECT here, is hidden only on this path,
            // that is, whenever a station's times are shown.
            hideAdBanner(getBannerType());
        }
    }

    /**
     * Installs a new adapter and keeps tabs and pager in step in both directions: swiping the
     * pager moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a tab moves
     * the pager to that position, so tab 1 selects page 1.
     */
    private void setTabViewData(FirstLastMetroResult firstLastMetroResult) {
        final FirstLastMetroAdapter adapter = new FirstLastMetroAdapter(getChildFragmentManager(),
                mTabLayout.getTabCount(), firstLastMetroResult);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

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

    /**
     * Tab order fixes the page positions: first metro at position 0 and last metro at position 1.
     */
    private void initTabView() {
        // Add the first and last metro tabs
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.first_metro));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.last_metro));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the host is an AppCompatActivity; any other host keeps its
        // own title.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.first_last_metro));
        }
    }

    /**
     * Chooses the station from three saved ids in order, with -1 meaning none saved: this screen's
     * own choice, then the route source, then the route destination. For example, an own id of -1
     * and a source id of 12 loads station 12, and the destination id is never read.
     */
    private void loadLastStation() {
        int stationId = mPref.getFirstLastStation();

        if (stationId != -1) {
            SQLiteDatabase db = mDbh.getReadableDatabase();
            mStation = Dataquery.getStation(db, stationId);
        } else {
            //Check for source station
            stationId = mPref.getSourceStation();

            if (stationId != -1) {
                SQLiteDatabase db = mDbh.getReadableDatabase();
                mStation = Dataquery.getStation(db, stationId);
            } else {
                //Check for destination station
                stationId = mPref.getDestinationStation();

                if (stationId != -1) {
                    SQLiteDatabase db = mDbh.getReadableDatabase();
                    mStation = Dataquery.getStation(db, stationId);
                }
            }
        }
    }

    /**
     * The tab strip and the pager always change visibility together.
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

    /**
     * The ad hooks below select a rectangle banner, turn backfill and interstitials on, turn
     * banners and automatic banner loading off, and give no video ad units.
     */
    @Override
    protected AdType getBannerType() {
        return AdType.BANNER_RECT;
    }

    @Override
    protected boolean isBackFillEnabled() {
        return true;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_parking_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_first_last_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_first_last_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_first_last_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_first_last_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_first_last_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    @Override
    protected boolean isBannerEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoBannerLoadEnabled() {
        return false;
    }
}
