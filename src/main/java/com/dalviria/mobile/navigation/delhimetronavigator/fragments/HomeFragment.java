/*
 * Builds the home screen: a three-column grid of menu tiles whose order and membership come from a
 * remote-config string, plus a fare-concession card whose colour, title and countdown refresh
 * every 500 ms while the fragment is resumed. onCreate reads preferences and remote config and
 * fills mHomeScreenItemList. onCreateView binds the views, creates the countdown timer and
 * attaches HomeAdapter to that list, and onResume and onPause start and cancel the timer. Tile
 * clicks come back through onItemClicked and are forwarded to the host activity when it implements
 * HomeListItemClickListener. refreshList drops the premium tile once the user has become premium.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.utils.toast.ToastUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.HomeAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.HomeListItemClickListener;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.ConcessionHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.edge.EdgeRowDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.time.utils.TimeUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.config.MyRemoteConfig;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Class containing home screen details.
 */
public class HomeFragment extends AdsFragment implements HomeListItemClickListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Tiles shown on the grid, in remote-config order; the same list object is handed to
     * HomeAdapter and later trimmed in place by refreshListForUpgrade.
     */
    public List<HomeListItem> mHomeScreenItemList;
    private RecyclerView mRvList;
    private CardView mContainerDiscount;
    private TextView mTxtDiscountTitle;
    private TextView mTxtDiscountTimer;
    private View mUpdateContainer;
    private TextView mTxtUpdate;
    private Tracker mTracker;
    private HomeAdapter mHomeAdapter;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Reused on every timer tick and reset to the current time before each concession check.
     */
    private Calendar mCalendarDiscountCurrentTime;
    private CountDownTimer mDiscountTimer;
    private MyPreferenceManager mPref;
    private MyRemoteConfig mRemoteConfig;
    /**
     * Host activity when it implements the listener interface; stays null otherwise, and tile
     * clicks are then ignored.
     */
    private HomeListItemClickListener mHomeListItemClickListener;


    private void initRemoteConfig() {
        mRemoteConfig = MyRemoteConfig.getInstance();
    }

    /**
     * Order matters: mPref and mRemoteConfig must be set before initHomeList, which reads both.
     */
    private void init() {
        mTracker = new Tracker(getActivity());
        mPref = new MyPreferenceManager(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.HOME.toString());
        initRemoteConfig();
        initHomeList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, getClass().getSimpleName() + "...onCreate()");
        // Runs before onCreateView, so the tile list already exists when initRecycler binds it to
        // the adapter.
        init();
    }

    /**
     * Parses a comma-separated key list: " a, b ,c" is trimmed, split on commas and each key
     * trimmed again, giving "a", "b" and "c". Keys that HomeListItem cannot map return null and
     * are skipped, and the premium tile is skipped for premium users. The three confession view
     * types are never added. An empty or null config string leaves the list empty, so the grid
     * shows no tiles.
     */
    private void initHomeList() {
        mHomeScreenItemList = new ArrayList<>();
        String homeScreenList = mRemoteConfig.getHomeScreenListOrder();
        if (TextUtils.isEmpty(homeScreenList)) {
            return;
        }
        Logger.log(TAG, "Home List = " + homeScreenList);
        String listArr[] = homeScreenList.trim().split(",");
        for (String s : listArr) {
            HomeListItem homeListItem = HomeListItem.getHomeListItem(getActivity(), s.trim());
            if (homeListItem != null) {
                if (homeListItem.viewType == ViewType.PREMIUM && mPref.isPremium()) {
                    continue;
                }
                // The continue in the confession cases applies to the enclosing for loop, so those
                // items skip the add in the default branch.
                switch (homeListItem.viewType) {
                    case CONFESSION:
                    case CONFESSION_COMPOSE:
                    case CONFESSION_APPROVE:
                        continue;
                    default:
                        mHomeScreenItemList.add(homeListItem);
                }
            }
        }
    }

    /**
     * The Long.MAX_VALUE duration makes the timer tick every 500 ms until it is cancelled in
     * onPause; onFinish performs the same refresh. A new timer is built each time the view is
     * created.
     */
    private void initDiscountTimer() {
        mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        mCalendarDiscountCurrentTime = Calendar.getInstance();
        mDiscountTimer = new CountDownTimer(Long.MAX_VALUE, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateDiscount();
            }

            @Override
            public void onFinish() {
                updateDiscount();
            }
        };
    }

    private void startDiscountTimer() {
        mDiscountTimer.start();
    }

    private void stopDiscountTimer() {
        mDiscountTimer.cancel();
    }

    /**
     * Picks one of three states from the current time. On a weekend or national holiday it shows
     * the green card with the holiday title and the time left until end of day, followed by the
     * "left" suffix. During a weekday peak hour it shows the orange card with the time until the
     * peak ends. At any other weekday time it shows the green card with the time until the next
     * peak. It touches the bound views, so it must only run between onResume and onPause.
     */
    private void updateDiscount() {
        mCalendarDiscountCurrentTime.setTimeInMillis(System.currentTimeMillis());
        if (ConcessionHelper.isWeekend(mCalendarDiscountCurrentTime) ||
                ConcessionHelper.isNationalHoliday(mCalendarDiscountCurrentTime)) {
            mContainerDiscount.setBackgroundColor(getResources().getColor(R.color.material_green_300));
            mTxtDiscountTitle.setText(getString(R.string.discount_title_sunday));
            mTxtDiscountTimer.setVisibility(View.VISIBLE);
            long timeLeftOfDay = ConcessionHelper.getTimeTillEndOfDay(mCalendarDiscountCurrentTime);
            String timeString = ConcessionHelper.getCountDownTimeString(timeLeftOfDay);
            timeString += " " + getString(R.string.left);
            mTxtDiscountTimer.setText(timeString);
        } else {
            mTxtDiscountTimer.setVisibility(View.VISIBLE);
            if (ConcessionHelper.isPeakHour(mCalendarDiscountCurrentTime)) {
                mContainerDiscount.setBackgroundColor(getResources().getColor(R.color.material_orange_400));
                mTxtDiscountTitle.setText(R.string.discount_title_starts_in);
                long timeTillEndPeak = ConcessionHelper.getTimeTillEndOfPeakHour(mCalendarDiscountCurrentTime);
                // A result of -1 leaves the previous countdown text in place instead of formatting
                // it.
                if (timeTillEndPeak != -1) {
                    String timeString = ConcessionHelper.getCountDownTimeString(timeTillEndPeak);
                    mTxtDiscountTimer.setText(timeString);
                }
            } else {
                mContainerDiscount.setBackgroundColor(getResources().getColor(R.color.material_green_300));
                mTxtDiscountTitle.setText(R.string.discount_title_end_in);
                long timeEndPeak = ConcessionHelper.getTimeTillNextPeakHour(mCalendarDiscountCurrentTime);
                String timeString = ConcessionHelper.getCountDownTimeString(timeEndPeak);
                mTxtDiscountTimer.setText(timeString);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.log(TAG, getClass().getSimpleName() + "...onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mContainerDiscount = (CardView) rootView.findViewById(R.id.container_discount);
        mTxtDiscountTitle = (TextView) rootView.findViewById(R.id.txt_discount_title);
        mTxtDiscountTimer = (TextView) rootView.findViewById(R.id.txt_discount_timer);
        // Must run before onResume calls startDiscountTimer, which dereferences mDiscountTimer.
        initDiscountTimer();
        // Tapping the card explains the concession rules in a long info toast.
        mContainerDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = getString(R.string.discount_timer_Desc);
                ToastUtils.showInfoToast(getActivity(), message,
                        Toast.LENGTH_LONG);
            }
        });
        // Banner setup needs the inflated root view, so ad loading comes after inflation.
        initAdViewBanner(rootView);
        loadAdBanner(false);
        loadAdInterstitial(false);
        mRvList = (RecyclerView) rootView.findViewById(R.id.rv_home);
        // Needs mRvList bound just above and mHomeScreenItemList filled in onCreate.
        initRecycler();
        return rootView;
    }

    @Override
    protected AdType getBannerType() {
        return AdType.BANNER;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_home_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_home_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_home_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_home_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_home_next_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_home_next_ad_unit_id);
    }

    /**
     * No video ad units are set for the home screen, so both video hooks return null.
     */
    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    private void updateEdges() {
        String message = "Edge Update in Progress";
        ToastUtils.showInfoToast(getActivity(), message,
                Toast.LENGTH_LONG);
    }

    private synchronized void showStartupDialog() {
        ImageWebDialogFragment.showDialog(getChildFragmentManager());
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        // Three columns; seven tiles, for example, lay out as rows of 3, 3 and 1.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // Only records the flag on the first activity creation, so later creations find it already
        // set.
        if (!mPref.isStartupDialogShown()) {
            mPref.setStartupDialogShown(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards clicks to the host activity; when the host does not implement the listener, nothing
     * happens. A confession tile produces a not-connected warning instead of being forwarded.
     */
    @Override
    public void onItemClicked(HomeListItem homeListItem) {
        if (mHomeListItemClickListener != null) {
            if (homeListItem.viewType == ViewType.CONFESSION) {
                String msg = getString(R.string.not_connected);
                ToastUtils.showWarningToast(getActivity(), msg,
                        Toast.LENGTH_LONG);
            } else {
                mHomeListItemClickListener.onItemClicked(homeListItem);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded by instanceof, so a host without the interface simply gets no tile
        // callbacks.
        if (getActivity() instanceof HomeListItemClickListener) {
            mHomeListItemClickListener = (HomeListItemClickListener) getActivity();
        }
    }

    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    /**
     * Returns false, telling the base class that interstitials are off for this screen, while
     * banners stay on.
     */
    @Override
    protected boolean isInterstitialEnabled() {
        return false;
    }

    @Override
    protected boolean isBackFillEnabled() {
        return true;
    }

    /**
     * The countdown runs only while the fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        startDiscountTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops ticks before onDestroyView nulls the views they update.
        stopDiscountTimer();
    }

    /**
     * Does nothing while the activity is finishing or when no adapter exists, that is before
     * onCreateView or after onDestroyView.
     */
    public void refreshList() {
        if (getActivity().isFinishing() || mHomeAdapter == null) {
            return;
        }
        refreshListForUpgrade();
    }

    /**
     * Removes the premium tile through the iterator, which avoids ConcurrentModificationException
     * during the loop, and notifies the adapter after each removal. For non-premium users the list
     * is left untouched.
     */
    private void refreshListForUpgrade() {
        for (Iterator<HomeListItem> iterator = mHomeScreenItemList.iterator(); iterator.hasNext(); ) {
            HomeListItem item = iterator.next();
            if (item.viewType == ViewType.PREMIUM && mPref.isPremium()) {
                iterator.remove();
                mHomeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, getClass().getSimpleName() + "...onDestroy()");
        // Drops the activity reference once the fragment is destroyed.
        mHomeListItemClickListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(TAG, getClass().getSimpleName() + "...onDestroyView()");
        // Releases view references; onPause always runs earlier, so the timer is already cancelled
        // and no tick reaches these nulled fields.
        mHomeAdapter = null;
        mRvList = null;
        mContainerDiscount = null;
        mTxtDiscountTitle = null;
        mUpdateContainer = null;
        mTxtDiscountTimer = null;
        mTxtUpdate = null;
    }

    /**
     * Gives the adapter mHomeScreenItemList and this fragment as click listener, so taps route
     * through onItemClicked.
     */
    private void initRecycler() {
        mHomeAdapter = new HomeAdapter(mHomeScreenItemList, this);
        mRvList.setAdapter(mHomeAdapter);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRvList.setLayoutManager(layoutManager);
    }

    /**
     * Logs the run time in seconds of every edge as a "from,to,seconds,0" row.
     */
    private class EdgeUpdateTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            String message = "Edge Update Completed";
            ToastUtils.showInfoToast(getActivity(), message,
                    Toast.LENGTH_LONG);
        }

        /**
         * Runs off the main thread. It opens a writable database and, for each edge, loads both
         * stations, picks a run-time source and logs one row. Pairs where both ends are airport or
         * airport-junction stations use the airport run-time lookup, pairs where both ends are
         * aqua use a fixed "00:03:00", and all other pairs use the normal lookup. A missing time
         * becomes "00:00:00", so the row is still logged, with zero seconds.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = new DbHelper(getActivity()).getWritableDatabase();
            List<EdgeRowDetail> edgeDetail = Dataquery.getEdges(db);
            for (EdgeRowDetail edge : edgeDetail) {
                Station fromStation = Dataquery.getStation(db, edge.fromStationId);
                Station toStation = Dataquery.getStation(db, edge.toStationId);
                String time = null;
                if ((fromStation.getStationTypeInfo() == StationType.AIRPORT || fromStation.getStationTypeInfo() == StationType.AIRPORT_JUNCTION) &&
                        (toStation.getStationTypeInfo() == StationType.AIRPORT || toStation.getStationTypeInfo() == StationType.AIRPORT_JUNCTION)) {
                    time = Dataquery.getAirportRunTime(db, fromStation.stationId, toStation.stationId);
                } else if (fromStation.getStationTypeInfo() == StationType.AQUA && toStation.getStationTypeInfo() == StationType.AQUA) {
                    time = "00:03:00";
                } else {
                    time = Dataquery.getNormalRunTime(db, fromStation.stationId, toStation.stationId);
                }
                if (time == null) {
                    time = "00:00:00";
                }
                int value = TimeUtil.convertTimeInSec(time);
                // Stations 12 and 13 with a 90-second time, for example, give "12,13,90,0".
                String ss = String.format("%d,%d,%d,0", fromStation.stationId, toStation.stationId, value);
                Logger.log("MARLOW", ss);
            }
            // Closing summary line with the number of edges processed.
            Logger.log("MARLOW", "Processed Total Edges " + edgeDetail.size());
            return null;
        }
    }
}
