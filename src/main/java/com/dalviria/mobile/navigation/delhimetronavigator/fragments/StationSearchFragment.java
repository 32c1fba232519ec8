/*
 * Lists metro stations for the user to pick from, filtered by the typed text. Each text change
 * re-queries the database through Dataquery, strips link-type entries and replaces the
 * RecyclerView adapter with a fresh one. A tap is tracked and then forwarded to the host activity
 * when it implements StationSearchClickListener. The database helper lives from onCreateView to
 * onDestroyView.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.common.fragments.BaseFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.StationSearchAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.StationSearchClickListener;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StationSearchFragment extends BaseFragment implements StationSearchClickListener {

    public static final String TAG = StationSearchFragment.class.getSimpleName();

    private RecyclerView mRvList;
    private EditText mEtSearch;
    private DbHelper mDbh;
    private StationSearchAdapter mStationSearchAdapter;
    private StationSearchClickListener mStationSearchClickListener;
    /**
     * Read once in onCreate, so a language change takes effect only in a newly created fragment.
     */
    private boolean mIsHindiEnabled;
    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewSecondLevel(mTracker, ViewType.SELECT_STATION.toString());
        mTracker.trackScreen(getActivity(), ViewType.SELECT_STATION.toString());
        mIsHindiEnabled = LanguageUtil.isHindiLanguageSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_station, container, false);

        // Opened for each created view and closed in onDestroyView.
        mDbh = new DbHelper(getContext());

        mRvList = (RecyclerView) rootView.findViewById(R.id.rv_station);

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRvList.setLayoutManager(layoutManager);

        mEtSearch = (EditText) rootView.findViewById(R.id.edittxt_select_item);
        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so every keystroke reruns a
                // full query and builds a new adapter.
                String searchText = mEtSearch.getText().toString();
                initSearch(searchText);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        mEtSearch.addTextChangedListener(textWatcher);

        // A null search text loads every station, giving the initial unfiltered list.
        initSearch(null); //default value should be all stations

        return rootView;
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onSearchClick(Station station) {

        // Tracked even when no host listener is attached.
        TrackerUtils.trackStationSelect(mTracker, station.stationName, ViewType.SELECT_STATION);

        if (null != mStationSearchClickListener) {
            mStationSearchClickListener.onSearchClick(station);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only hosts implementing the interface receive selections. Otherwise
        // mStationSearchClickListener stays null and taps are only tracked.
        if (getActivity() instanceof StationSearchClickListener) {
            mStationSearchClickListener = (StationSearchClickListener) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view opens its own helper, so the view closes it.
        mDbh.close();
    }

    /**
     * init the search list on basis of name
     *
     * @param searchText
     */
    private void initSearch(String searchText) {

        // Empty or null text loads all stations. Text that passes Station.isValidStationName is
        // tracked and matched against Hindi or default names, depending on mIsHindiEnabled. Any
        // other text keeps this empty list, so typing an invalid name clears the list.
        List<Station> stations = new ArrayList<>();
        if (TextUtils.isEmpty(searchText)) {
            stations = Dataquery.getStations(mDbh.getReadableDatabase());
        } else if (Station.isValidStationName(searchText)) {
            TrackerUtils.trackStationSearch(mTracker, searchText);
            stations = Dataquery.getStations(mDbh.getReadableDatabase(), searchText, mIsHindiEnabled);
        }

        //filter links
        filterStationLinks(stations);

        // Each search builds a new adapter, and swapAdapter replaces the previous one.
        mStationSearchAdapter = new StationSearchAdapter(getContext(), stations, this);
        mRvList.swapAdapter(mStationSearchAdapter, false);
    }

    /**
     * filter links
     *
     * @param station
     */
    private void filterStationLinks(List<Station> station) {

        // Removes INTERNAL_LINK and EXTERNAL_LINK entries in place through the iterator, which
        // avoids ConcurrentModificationException. Every other type falls through the switch and is
        // kept. The list passed in must support removal.
        for (Iterator<Station> iterator = station.iterator(); iterator.hasNext(); ) {
            Station s = iterator.next();
            switch (s.getStationTypeInfo()) {
                case INTERNAL_LINK:
                case EXTERNAL_LINK: {
                    iterator.remove();
                }
            }
        }
    }
}
