/*
 * Shows a computed metro route. The summary header (source, destination, fare, time, station count
 * and line changes) is filled at once from the RouteResult passed in the "route" argument.
 * Platform numbers and directions are looked up in the database by a background AsyncTask. That
 * task shows a blocking progress dialog and writes platform and towards onto the route's stations.
 * It then builds the RecyclerView adapter on the main thread, so the list renders only after the
 * lookups finish. Tapping a gate in the list opens a bottom sheet for that station through the
 * RouteGateClickListener callback.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalviria.mobile.common.fragments.BaseFragment;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.RouteGateClickListener;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.RouteListAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform.PlatformResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform.PlatformUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.DrawableUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.LanguageUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.config.MyRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class RouteViewFragment extends BaseFragment implements RouteGateClickListener {

    public static final String TAG = RouteViewFragment.class.getSimpleName();
    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";
    /**
     * The route to display, unparcelled in onCreate. Every later step reads its stations, fare and
     * counts, and the background task writes platform fields onto its stations.
     */
    private RouteResult mRouteResult;
    private Tracker mTracker;
    private DbHelper mDbh;
    private View mRouteSummary;
    private TextView mSource, mDestination;
    private RecyclerView mRvList;
    private RouteListAdapter mRouteListAdapter;
    private View mRouteFare, mRouteTime, mRouteStations, mRouteInterchanges;
    private ImageView mRouteFareIcon, mRouteTimeIcon, mRouteStationsIcon, mRouteInterchangeIcon;
    private TextView mRouteFareData, mRouteTimeData, mRouteStationsData, mRouteInterchangeData;
    private TextView mRouteFareText, mRouteTimeText, mRouteStationsText, mRouteInterchangeText;
    private MyRemoteConfig mRemoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This helper is read both on the main thread and, through getPlatformNo, on the
        // background task's worker thread.
        mDbh = new DbHelper(getActivity());
        // Needs a parcelable under the key "route". If no arguments were set, getArguments()
        // returns null and this line throws.
        mRouteResult = getArguments().getParcelable("route");

        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewSecondLevel(mTracker, ViewType.ROUTE_RESULT.toString());
        mTracker.trackScreen(getActivity(), ViewType.ROUTE_RESULT.toString());
        mRemoteConfig = MyRemoteConfig.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_route_view, container, false);

        mRouteSummary = rootView.findViewById(R.id.route_summary);
        mSource = (TextView) mRouteSummary.findViewById(R.id.source);
        mDestination = (TextView) mRouteSummary.findViewById(R.id.destination);
        mRouteFare = mRouteSummary.findViewById(R.id.route_detail_fare);
        mRouteTime = mRouteSummary.findViewById(R.id.route_detail_time);
        mRouteStations = mRouteSummary.findViewById(R.id.route_detail_stations);
        mRouteInterchanges = mRouteSummary.findViewById(R.id.route_detail_interchange);

        mRouteFareIcon = (ImageView) mRouteFare.findViewById(R.id.info_icon);
        mRouteFareData = (TextView) mRouteFare.findViewById(R.id.txt_data);
        mRouteFareText = (TextView) mRouteFare.findViewById(R.id.txt_type);

        mRouteTimeIcon = (ImageView) mRouteTime.findViewById(R.id.info_icon);
        mRouteTimeData = (TextView) mRouteTime.findViewById(R.id.txt_data);
        mRouteTimeText = (TextView) mRouteTime.findViewById(R.id.txt_type);

        mRouteStationsIcon = (ImageView) mRouteStations.findViewById(R.id.info_icon);
        mRouteStationsData = (TextView) mRouteStations.findViewById(R.id.txt_data);
        mRouteStationsText = (TextView) mRouteStations.findViewById(R.id.txt_type);

        mRouteInterchangeIcon = (ImageView) mRouteInterchanges.findViewById(R.id.info_icon);
        mRouteInterchangeData = (TextView) mRouteInterchanges.findViewById(R.id.txt_data);
        mRouteInterchangeText = (TextView) mRouteInterchanges.findViewById(R.id.txt_type);
        mRvList = (RecyclerView) rootView.findViewById(R.id.rv_route);

        // The measured span covers updateViews plus the call to execute(), which returns at once.
        // The platform lookups themselves are timed separately in doInBackground.
        long lastTime = System.currentTimeMillis();

        updateViews();

        // new init task :
        PlatformInitTask initPlatfomTask = new PlatformInitTask();
        initPlatfomTask.execute();

        long timeTaken = System.currentTimeMillis() - lastTime;
        Logger.log(TAG_PERF, "updateViews "
                + " Time taken = " + timeTaken);

        return rootView;
    }

    private void updateViews() {

        // With Hindi selected, the Hindi station names are shown; otherwise the default names are
        // used.
        if (LanguageUtil.isHindiLanguageSelected()) {
            mSource.setText(mRouteResult.sourceStation.stationHindiName);
            mDestination.setText(mRouteResult.destinationStation.stationHindiName);
        } else {
            mSource.setText(mRouteResult.sourceStation.stationName);
            mDestination.setText(mRouteResult.destinationStation.stationName);
        }

        Drawable fareDrawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_rupee_indian);
        mRouteFareIcon.setImageDrawable(DrawableUtils.applyTint(fareDrawable, getResources().getColor(R.color.material_blue_900)));

        // A fare of 0 is shown as "--" rather than as a zero price. For example, a fare of 30
        // shows "30".
        if (0 == mRouteResult.fare)
            mRouteFareData.setText("--");
        else
            mRouteFareData.setText(mRouteResult.fare + "");

        mRouteFareText.setText(R.string.rupees);

        Drawable timeDrawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_access_time_black_24dp);
        mRouteTimeIcon.setImageDrawable(DrawableUtils.applyTint(timeDrawable, getResources().getColor(R.color.material_blue_900)));

        // Both 0 and -1 are shown as "--". Any other value, such as 42, is shown as the number of
        // minutes.
        if (0 == mRouteResult.time || -1 == mRouteResult.time)
            mRouteTimeData.setText("--");
        else
            mRouteTimeData.setText(mRouteResult.time + "");

        mRouteTimeText.setText(R.string.min);

        Drawable stationsDrawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_map_black_24dp);
        mRouteStationsIcon.setImageDrawable(DrawableUtils.applyTint(stationsDrawable, getResources().getColor(R.color.material_blue_900)));
        mRouteStationsData.setText(mRouteResult.normalStationCount + "");
        mRouteStationsText.setText(R.string.stations);

        Drawable interchangeDrawable = DrawableUtils.getDrawable(getActivity(), R.drawable.ic_transfer_within_a_station_black_24dp);
        mRouteInterchangeIcon.setImageDrawable(DrawableUtils.applyTint(interchangeDrawable, getResources().getColor(R.color.material_blue_900)));
        mRouteInterchangeData.setText(mRouteResult.interchangeCount + "");
        mRouteInterchangeText.setText(R.string.line_change);

        // Only the layout manager and divider are set here. The adapter is attached later by
        // initList, once platform data is ready.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRvList.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRvList.getContext(), DividerItemDecoration.VERTICAL);

        mRvList.addItemDecoration(itemDecoration);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Runs on the background thread. It builds the stops where the traveller boards a train: the
     * source, each interchange, then the destination. For each consecutive pair, it looks up the
     * platform at the first stop heading to the next. Example: route A,B,C,D with interchange C
     * gives stops [A,C,D]. The pairs (A,C) and (C,D) set platform and towards on A and C, while D,
     * the last stop, gets none.
     */
    private void updatePlatforms() {

        List<Station> route = mRouteResult.route;
        List<Station> tempList = new ArrayList<>();
        List<Station> interchangeStations = new ArrayList<>();

        interchangeStations = RouteUtil.getInterchangeStations(route);

        // source station :
        tempList.add(route.get(0));

        // interchange stations :
        for (Station station : interchangeStations) {
            tempList.add(station);
        }

        // destination station :
        tempList.add(route.get(route.size() - 1));

        for (int index = 0; index < tempList.size(); index++) {

            // Stops before the last element, since that element has no following stop to pair
            // with.
            if ((index + 1) >= tempList.size())
                break;

            PlatformResult platformResult = getPlatformNo(tempList.get(index), tempList.get(index + 1));
            // A null result leaves the station's platform and towards unchanged and only logs the
            // pair.
            if (null != platformResult) {
                tempList.get(index).platform = platformResult.platformNo;
                tempList.get(index).towards = platformResult.towards.stationName;
            } else {
                Logger.log(TAG, "Error Loading platform src:" + tempList.get(index) + ",dest:" + tempList.get(index + 1));
            }
        }
    }

    /**
     * Called from onPostExecute on the main thread. It hands the adapter the full route, whose
     * stations now carry the platform info written by updatePlatforms.
     */
    private void initList() {

        mRouteListAdapter = new RouteListAdapter(getContext(), mRouteResult.route, this);
        mRvList.swapAdapter(mRouteListAdapter, false);
    }

    /**
     * Passes a readable database, the two stops and the full route to PlatformUtil. A null result
     * is handled by the caller, updatePlatforms.
     */
    private PlatformResult getPlatformNo(Station src, Station dest) {
        PlatformResult info = PlatformUtil.getPlatformDetail(mDbh.getReadableDatabase(), src, dest, mRouteResult.route);
        return info;
    }

    @Override
    public void onGateClick(Station station) {

        // Invoked through the listener this fragment passes to RouteListAdapter in initList.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetGateDialogFragment.newInstance(station);
        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Runs updatePlatforms off the main thread and initList back on it, bracketed by an
     * indeterminate progress dialog that cannot be cancelled.
     */
    public class PlatformInitTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created from getActivity() when the task is constructed, so the task must be built while
         * the fragment is attached.
         */
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());

        public PlatformInitTask() {

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.loading_platform));

            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // consume the back key while loading
                    if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {

                        progressDialog.isShowing();

                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // show loading :
            if (null == getActivity() || getActivity().isFinishing())
                return;

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            long start = System.currentTimeMillis();
            // Writes to the station objects of mRouteResult from this worker thread. The main
            // thread reads them only after onPostExecute.
            updatePlatforms();
            Logger.log(TAG_PERF, "Platform Info..."
                    + "Time taken ms = " + (System.currentTimeMillis() - start));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            // dismiss loading :
            if (null == getActivity() || getActivity().isFinishing())
                return;

            progressDialog.dismiss();

            // task on completed :
            initList();
        }
    }
}
