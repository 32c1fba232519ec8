/*
 * Takes a Station through its arguments. Each time the view is built, it shows the station name in
 * the selected language and fills a vertical list with the gates read for the station's id from
 * the local database through GateAdapter. Create it with newInstance, because onCreateView reads
 * the station from the arguments that newInstance sets.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.GateAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate.GateUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.LanguageUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet listing the gates of the station it is given.
 */
public class BottomSheetGateDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = BottomSheetGateDialogFragment.class.getSimpleName();
    private static final String KEY_STATION = "station";

    public static BottomSheetGateDialogFragment newInstance(Station station) {
        BottomSheetGateDialogFragment fragment = new BottomSheetGateDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATION, station);
        // The fragment manager keeps the arguments, so the station is still available when the
        // sheet is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_gate, container, false);
        Station station = getArguments().getParcelable(KEY_STATION);
        TextView txtStation = (TextView) rootView.findViewById(R.id.txt_station);
        // Uses the Hindi name when Hindi is the chosen language and the English name otherwise.
        txtStation.setText(LanguageUtil.isHindiLanguageSelected() ? station.stationHindiName : station.stationName);
        RecyclerView rvGates = (RecyclerView) rootView.findViewById(R.id.gate_info);
        rvGates.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gates are read from the database every time the view is built, not kept in the fragment.
        // A null result shows no rows because of the adapter's null check.
        rvGates.setAdapter(new GateAdapter(getContext(),
                GateUtil.getGateResult(new DbHelper(getActivity()).getReadableDatabase(), station.stationId)));
        return rootView;
    }
}
