/*
 * Shows first/last metro entries in a RecyclerView, one row per FirstLastMetroDetail with the
 * terminal station's name and its time. Rows are inflated once per holder and rebound by position
 * from the list given to the constructor, which the adapter keeps by reference rather than
 * copying.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.ArrayList;
import java.util.List;

public class FirstLastMetroListAdapter extends RecyclerView.Adapter<FirstLastMetroListAdapter.ViewHolder> {
    public static final String LOG_TAG = FirstLastMetroListAdapter.class.getSimpleName();
    private List<FirstLastMetroDetail> mDataset;
    private Context mContext;

    public FirstLastMetroListAdapter(Context context, ArrayList<FirstLastMetroDetail> dataset) {
        mContext = context;
        // Stored as given, so later changes to this list show up in getItemCount and in binding
        // once the adapter is notified.
        mDataset = dataset;
    }

    @Override
    public FirstLastMetroListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.first_last_metro_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final FirstLastMetroListAdapter.ViewHolder holder, int position) {
        // Reads terminalStation, so every entry needs a non-null terminal station or binding fails
        // with a NullPointerException.
        holder.stationName.setText(mDataset.get(position).terminalStation.stationName);
        holder.time.setText(mDataset.get(position).time);
        // The bound Station stays on the holder for later lookup; this adapter sets no click
        // listener.
        holder.station = mDataset.get(position).terminalStation;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName;
        public TextView time;
        public Station station;

        public ViewHolder(View v) {
            super(v);
            // Views are looked up once here and reused each time the holder is rebound.
            stationName = (TextView) v.findViewById(R.id.station_info);
            time = (TextView) v.findViewById(R.id.time);
        }
    }
}
