/*
 * The RecyclerView asks getItemCount for the row count, makes holders through onCreateViewHolder,
 * then fills each holder by position in onBindViewHolder. The list passed to the constructor is
 * the one that is read.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate.Gate;

import java.util.List;

/**
 * Lists a station's gates, one row per gate with where it leads; a null list shows no rows.
 */
public class GateAdapter extends RecyclerView.Adapter<GateAdapter.ViewHolder> {
    public static final String LOG_TAG = GateAdapter.class.getSimpleName();
    private List<Gate> mDataset;
    private Context mContext;

    public GateAdapter(Context context, List<Gate> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public GateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gate_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GateAdapter.ViewHolder holder, int position) {
        // Positions run from 0 to getItemCount minus one, so this is reached only when the list is
        // not null.
        Gate gate = mDataset.get(position);
        holder.gateNo.setText(gate.gate_no);
        holder.towards.setText(gate.towards);
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView gateNo;
        public TextView towards;

        /**
         * Both text views are found once here and kept on the holder, so binding does no view
         * lookups.
         */
        public ViewHolder(View v) {
            super(v);
            gateNo = (TextView) v.findViewById(R.id.gate_no);
            towards = (TextView) v.findViewById(R.id.gate_towards);
        }
    }
}
