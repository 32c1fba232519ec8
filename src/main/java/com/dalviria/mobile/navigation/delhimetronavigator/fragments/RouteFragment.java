/*
 * Lets the user pick a source and a destination metro station, saves both picks in preferences,
 * and works out routes between them off the UI thread. Each pick goes through
 * StationSearchActivity with its own request code. onActivityResult stores the returned Station,
 * saves its id and refreshes the labels. The route button checks the pair and then runs
 * RouteCalculator, whose result goes to showRouteSelection. That either opens RouteViewActivity
 * directly or first shows a two-button dialog. mSrcStation and mDestStation are the shared state
 * read by the labels, the checks, the swap button and the background task.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.RouteViewActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.RouteResultFilter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import java.util.List;

public class RouteFragment extends AdsFragment {

    /**
     * Log tag for the timing line that doInBackground writes around the route query.
     */
    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";
    public static final String TAG = "RouteFragment";
    /**
     * Intent extra key under which displayRouteView hands the chosen RouteResult to
     * RouteViewActivity.
     */
    public static final String KEY_ROUTE = "route";

    private ImageView mImageSrcView, mImageDestView;
    private TextView mTextViewSrc, mTextViewDest;
    /**
     * Null means no station chosen yet. A pair counts as valid only when both are set and their
     * stationId values differ.
     */
    private Station mSrcStation, mDestStation;
    /**
     * These codes tell onActivityResult which field the search result fills, so the two must stay
     * different.
     */
    private int mSrcRequestCode = 1, mDstRequestCode = 2;
    private ImageButton mImgBtnSwap;
    private View mRouteViewButton;
    private ImageView mRouteViewButtonImage;
    private TextView mRouteViewButtonText;
    private MyPreferenceManager mPref;
    /**
     * Shared by loadLastStations on the UI thread and by RouteCalculator on its worker thread;
     * both take a readable database from it.
     */
    private DbHelper mDbh;
    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These helpers are built here because onCreate runs before onCreateView, where
        // loadLastStations already needs mPref and mDbh.
        mPref = new MyPreferenceManager(getActivity());

        mDbh = new DbHelper(getActivity());

        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.ROUTE.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_route, container, false);

        mTextViewSrc = (TextView) view.findViewById(R.id.txt_source);
        mTextViewDest = (TextView) view.findViewById(R.id.txt_destination);

        mImageSrcView = (ImageView) view.findViewById(R.id.src_search_icon);
        mImageDestView = (ImageView) view.findViewById(R.id.dst_search_icon);

        mRouteViewButton = view.findViewById(R.id.btn_metro_route_simple_route);
        // The route button is a container whose image and text children are looked up inside it
        // rather than in the root view.
        mRouteViewButtonImage = (ImageView) mRouteViewButton.findViewById(R.id.info_image);
        mRouteViewButtonText = (TextView) mRouteViewButton.findViewById(R.id.info_text);

        mImgBtnSwap = (ImageButton) view.findViewById(R.id.btn_swap);

        // ads
        initAdViewBanner(view);
        // Banner and interstitial loading read the ad unit ids and flags supplied by the overrides
        // further down.
        loadAdBanner(false);
        loadAdInterstitial(false);

        mRouteViewButtonImage.setImageDrawable(HomeListItem.getHomeListItemDrawable(getActivity(), ViewType.ROUTE));
        mRouteViewButtonText.setText(R.string.show_route);

        // Restoring the saved stations must come before updateView, or the labels would show the
        // placeholders despite a saved selection.
        loadLastStations();
        updateView();

        // The text and its search icon start the same search with the same request code, so either
        // one fills the source field.
        mTextViewSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),StationSearchActivity.class);
                startActivityForResult(intent, mSrcRequestCode);
            }
        });

        mImageSrcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),StationSearchActivity.class);
                startActivityForResult(intent, mSrcRequestCode);
            }
        });

        mTextViewDest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),StationSearchActivity.class);
                startActivityForResult(intent, mDstRequestCode);
            }
        });

        mImageDestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),StationSearchActivity.class);
                startActivityForResult(intent, mDstRequestCode);
            }
        });

        mRouteViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateRoutes();
            }
        });

        // The swap also works when one side is empty. For example, source A and no destination
        // becomes no source and destination A. updatePref then stores -1 for the source and A's id
        // for the destination.
        mImgBtnSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Station temp = mDestStation;
                mDestStation = mSrcStation;
                mSrcStation = temp;
                updateView();
                updatePref();
            }
        });

        return view;
    }

    /**
     * -1 is the preference value for no saved station, and in that case the field stays null.
     */
    private void loadLastStations() {
        int sourceStation = mPref.getSourceStation();
        int destinationStation = mPref.getDestinationStation();

        if (sourceStation != -1) {
            mSrcStation = Dataquery.getStation(mDbh.getReadableDatabase(), sourceStation);
        }

        if (destinationStation != -1) {
            mDestStation = Dataquery.getStation(mDbh.getReadableDatabase(), destinationStation);
        }
    }

    /**
     * Only a valid pair starts the background task. Otherwise showToast explains which part is
     * missing or wrong.
     */
    private void calculateRoutes() {

        if (isValidStation()){
            new RouteCalculator().execute(mSrcStation, mDestStation);
        }else{
            showToast();
        }
    }

    /**
     * Two results lead to the selection dialog and one opens the route view directly. Any other
     * case, including null, an empty list or more than two results, is treated as no route and
     * logged to Crashlytics with both station names.
     */
    private void showRouteSelection(List<RouteResult> routeResultList) {
        if (routeResultList != null && routeResultList.size() == 2){
            displayBothRouteSummary(routeResultList);
        } else if (routeResultList != null && routeResultList.size() == 1){
            displayRouteView(routeResultList.get(0));
        } else{
            // No Route Exists
            FirebaseCrashlytics.getInstance().log("No Route Found. Source = "
                    + mSrcStation.stationName + ", Destination= "
                    + mDestStation.stationName);
            Toast.makeText(getActivity(), getString(R.string.no_route), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stations are compared by stationId, so two distinct Station objects with the same id count
     * as the same station.
     */
    private boolean isValidStation(){
        return mSrcStation != null && mDestStation != null && mSrcStation.stationId != mDestStation.stationId;
    }

    /**
     * The checks run in priority order: both missing, then source missing, then destination
     * missing, then identical ids. It is called only after isValidStation failed, so one branch
     * matches.
     */
    private void showToast() {
        if (mSrcStation == null && mDestStation == null){
            Toast.makeText(getActivity(), getString(R.string.invalid_src_dest), Toast.LENGTH_SHORT).show();
        } else if (mSrcStation == null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_src), Toast.LENGTH_SHORT).show();
        } else if (mDestStation == null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_dest), Toast.LENGTH_SHORT).show();
        } else if (mSrcStation.stationId == mDestStation.stationId) {
            Toast.makeText(getActivity(), getString(R.string.same_src_dest), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only reached with a list of exactly two routes.
     */
    private void displayBothRouteSummary(List<RouteResult> routeResultList) {
        routeSelectionDialog(routeResultList);
    }

    /**
     * Yes opens each route whose usingAirportLine flag is set, and No opens each route without it.
     * Every match starts its own RouteViewActivity, and the dialog is dismissed afterwards.
     */
    private void routeSelectionDialog(final List<RouteResult> routeResultList) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getString(R.string.select_route));

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        for (int i = 0; i < routeResultList.size(); i++){
                            if (routeResultList.get(i).usingAirportLine){
                                displayRouteView(routeResultList.get(i));
                            }
                        }

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        for (int i = 0; i < routeResultList.size(); i++){
                            if (!routeResultList.get(i).usingAirportLine){
                                displayRouteView(routeResultList.get(i));
                            }
                        }

                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Wraps the route in an Intent extra, so RouteResult must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    public void displayRouteView(RouteResult routeResult){
        Intent routeViewIntent = new Intent(getActivity(), RouteViewActivity.class );
        routeViewIntent.putExtra(KEY_ROUTE, routeResult);
        startActivity(routeViewIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches return here without touching the current selection. On RESULT_OK,
        // data and its KEY_STATION extra are assumed present; a missing extra would fail at the
        // stationId read.
        if (resultCode != Activity.RESULT_OK) return;
        // The search activity puts the chosen Station under StationSearchActivity.KEY_STATION,
        // read back with getParcelable.
        Bundle extras = data.getExtras();

        if (requestCode == mSrcRequestCode) {
            mSrcStation = extras.getParcelable(StationSearchActivity.KEY_STATION);
            // The id is saved at once, so loadLastStations restores this pick the next time the
            // view is created.
            mPref.setSourceStation(mSrcStation.stationId);

            TrackerUtils.trackStationSelectSource(mTracker, mSrcStation.stationName, ViewType.ROUTE);

        } else if (requestCode == mDstRequestCode) {
            mDestStation = extras.getParcelable(StationSearchActivity.KEY_STATION);
            mPref.setDestinationStation(mDestStation.stationId);

            TrackerUtils.trackStationSelectDestination(mTracker, mDestStation.stationName, ViewType.ROUTE);
        }

        // Refreshes both labels and the route button colour whichever request code came back.
        updateView();
    }

    /**
     * Writes both fields to preferences, using -1 for an empty side. This keeps storage matching
     * the fields after a swap.
     */
    private void updatePref() {
        if (mSrcStation != null) {
            mPref.setSourceStation(mSrcStation.stationId);
        } else {
            mPref.setSourceStation(-1);
        }

        if (mDestStation != null) {
            mPref.setDestinationStation(mDestStation.stationId);
        } else {
            mPref.setDestinationStation(-1);
        }
    }

    /**
     * Each label shows the Hindi or English station name depending on isHindiEnabled, or the
     * placeholder string when no station is set. It ends by recolouring the route button.
     */
    public void updateView() {
        if (mSrcStation != null) {
            if (isHindiEnabled()) {
                mTextViewSrc.setText(mSrcStation.stationHindiName);
            } else {
                mTextViewSrc.setText(mSrcStation.stationName);
            }
        } else {
            mTextViewSrc.setText(R.string.source);
        }

        if (mDestStation != null) {
            if (isHindiEnabled()) {
                mTextViewDest.setText(mDestStation.stationHindiName);
            } else {
                mTextViewDest.setText(mDestStation.stationName);
            }
        } else {
            mTextViewDest.setText(R.string.destination);
        }

        refreshShowRoute();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The action bar title is set only when the host is an AppCompatActivity.
        if (getActivity() instanceof AppCompatActivity){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.route));
        }
    }

    /**
     * This and the overrides below configure the inherited ad handling. The banner is rectangular
     * and the interstitial is enabled.
     */
    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    @Override
    protected AdType getBannerType() {
        return AdType.BANNER_RECT;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_route_ad_unit_id);
    }

    /**
     * No video ad units are used on this screen, so both video getters return null.
     */
    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_route_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_route_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_route_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_route_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_route_ad_unit_id);
    }

    @Override
    protected boolean isBackFillEnabled() {
        // Backfill is on only when the remote config reports dual banner mode as disabled.
        return !mRemoteConfig.isAdDualBannerModeEnabled();
    }

    /**
     * Green marks a valid pair and blue-grey an invalid one. The button stays clickable either
     * way, and an invalid click leads to a toast.
     */
    private void refreshShowRoute() {
        if (isValidStation()){
            mRouteViewButton.setBackgroundResource(R.color.material_green_50);
        } else{
            mRouteViewButton.setBackgroundResource(R.color.material_blue_grey_200);
        }
    }

    /**
     * A non-static inner class, so the worker thread and callbacks read the fragment's fields and
     * database helper directly.
     */
    public class RouteCalculator extends AsyncTask<Station, Void, List<RouteResult>> {

        /**
         * Built in the constructor, which runs on the UI thread from the click handler. It cannot
         * be cancelled by tap or back, so it stays up until onPostExecute dismisses it.
         */
        final ProgressDialog progressDialog;

        public RouteCalculator(){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.loading_routes));

            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // swallow the back key while routes are being calculated
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // A back event already marked cancelled is passed on. Every other back
                        // event is consumed so the dialog cannot be closed mid-calculation.
                        if (event.isCanceled()) return false;
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing the dialog is skipped when the activity is missing or finishing, since a
            // dialog needs a live window.
            if(getActivity() != null && !getActivity().isFinishing())
                progressDialog.show();
        }

        @Override
        protected List<RouteResult> doInBackground(Station... objects) {
            List<RouteResult> routes = null;
            // The task expects exactly two stations, source then destination. Anything else
            // returns null, which showRouteSelection reports as no route.
            if (objects != null && objects.length == 2) {

                long startTS = System.currentTimeMillis();
                routes = RouteResultFilter.getTopRoutes(mDbh.getReadableDatabase(), objects[0],  objects[1]);
                // The log reads the fragment fields, which hold the same stations that were passed
                // to execute.
                Logger.log(TAG_PERF, "END RouteFragment...calculateRoutes()  Time taken = "
                        + (System.currentTimeMillis() - startTS)
                        + " for src = " + mSrcStation
                        + ", dest = " + mDestStation);
                return routes;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RouteResult> routes) {
            super.onPostExecute(routes);
            // Results are shown only while the activity exists and is not finishing; otherwise
            // they are dropped.
            if(getActivity() != null && !getActivity().isFinishing()){
                showRouteSelection(routes);
                // The dialog is dismissed after showRouteSelection has already started the route
                // view or shown the choice dialog.
                progressDialog.dismiss();
            }
        }
    }

}
