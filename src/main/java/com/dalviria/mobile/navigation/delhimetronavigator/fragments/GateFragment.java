/*
 * Lists the gates of one metro station in a scrolling list, with the station chosen from saved
 * preferences or through a station search screen. onCreateView resolves the station with
 * loadLastStation and then calls updateView. updateView shows the station name and calls
 * updateGateView, which queries the gates from the database and binds them to the RecyclerView. A
 * search result in onActivityResult replaces the station, stores its id and runs updateView again.
 * The ad hooks at the end configure the banner and interstitial loads that onCreateView starts.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.StationSearchActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.GateAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate.Gate;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate.GateUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import java.util.List;

public class GateFragment extends AdsFragment {

    public static final String TAG = "GateFragment";

    private TextView mTextViewStation;
    private ImageView mImageStationView;
    private RecyclerView mRvList;

    private MyPreferenceManager mPref;

    private int mStationRequestCode = 1;
    /**
     * Null until a saved id or a search result supplies a station; while it is null, the label and
     * the list stay as inflated.
     */
    private Station mStation;

    private DbHelper mDbh;

    /**
     * Gate list for mStation, replaced on every update and passed to a newly built adapter.
     */
    private List<Gate> mGateResult;
    private GateAdapter mGateAdapter;

    private Tracker mTracker;

    public GateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because loadLastStation, called from onCreateView, reads both mPref and
        // mDbh.
        mPref = new MyPreferenceManager(getActivity());
        mDbh = new DbHelper(getActivity());
        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.GATES.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_gate, container, false);
        mTextViewStation = (TextView) view.findViewById(R.id.txt_station);
        mImageStationView = (ImageView) view.findViewById(R.id.station_search_icon);

        mRvList = (RecyclerView) view.findViewById(R.id.gate_info);

        // This must come before updateView, which draws nothing while mStation is null.
        loadLastStation();

        updateView();

        // Both the label and the search icon launch the same station search, and its result is
        // handled in onActivityResult.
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

        // The banner is attached to this layout before the banner and interstitial loads are
        // requested.
        initAdViewBanner(view);

        loadAdBanner(false);
        loadAdInterstitial(false);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            mStation = data.getExtras().getParcelable(StationSearchActivity.KEY_STATION);
            // Stored under this screen's own key, so loadLastStation prefers it next time over the
            // source and destination ids.
            mPref.setGateStation(mStation.stationId);

            TrackerUtils.trackStationSelectSource(mTracker, mStation.stationName, ViewType.GATES);

            // updateView also rebuilds the gate list, so this one call refreshes both the label
            // and the list.
            updateView();
        }
    }

    /**
     * Picks the Hindi name when isHindiEnabled is true and the English name otherwise, then always
     * hands off to updateGateView, which checks mStation again itself.
     */
    private void updateView() {
        if (mStation != null) {
            if (isHindiEnabled()) {
                mTextViewStation.setText(mStation.stationHindiName);
            } else {
                mTextViewStation.setText(mStation.stationName);
            }
        }
        updateGateView();
    }

    /**
     * Builds a new vertical LinearLayoutManager and a new adapter on each call. Passing false to
     * swapAdapter leaves the existing item views in place instead of removing and recycling them
     * all first.
     */
    private void updateGateView() {
        if (mStation != null) {
            RecyclerView.LayoutManager layoutMgr = getLayoutManager();
            mRvList.setLayoutManager(layoutMgr);
            SQLiteDatabase db = mDbh.getReadableDatabase();
            mGateResult = GateUtil.getGateResult(db, mStation.stationId);

            mGateAdapter = new GateAdapter(getContext(), mGateResult);
            mRvList.swapAdapter(mGateAdapter, false);
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.gates));
        }
    }

    /**
     * Chooses the station from three saved ids in order, with -1 meaning none saved: this screen's
     * own choice, then the route source, then the route destination. For example, a gate id of 7
     * loads station 7 at once, and neither fallback is read.
     */
    private void loadLastStation() {
        int stationId = mPref.getGateStation();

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
     * The hooks below select a rectangle banner, turn both banners and interstitials on, and give
     * no video ad units.
     */
    @Override
    protected AdType getBannerType() {
        return AdType.BANNER_RECT;
    }

    /**
     * Backfill is on exactly when the remote config reports that dual banner mode is off.
     */
    @Override
    protected boolean isBackFillEnabled() {
        return !mRemoteConfig.isAdDualBannerModeEnabled();
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_gate_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_gate_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_gate_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_gate_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_gate_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_gate_ad_unit_id);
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
        return true;
    }
}
