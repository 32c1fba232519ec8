/*
 * Lists stations as search results: each row shows the station name in Hindi or English, a line
 * label and a colour swatch. Tapping a row passes its Station to the StationSearchClickListener.
 * The language is fixed when the adapter is built. Binding fills in the text, the colours and the
 * holder's station from the list by position, and the click listener installed once per holder
 * reads whichever station was last bound.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.DrawableUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.LanguageUtil;

import java.util.List;

public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.ViewHolder> {
    public static final String LOG_TAG = StationSearchAdapter.class.getSimpleName();
    private List<Station> mDataset;
    private Context mContext;
    /**
     * Read from LanguageUtil once in the constructor, so every row uses the same name field until
     * a new adapter is made.
     */
    private boolean isHindiEnabled;
    private StationSearchClickListener mStationSearchClickListener;

    public StationSearchAdapter(Context context, List<Station> dataset,
                                StationSearchClickListener stationSearchClickListener) {
        mContext = context;
        mDataset = dataset;
        mStationSearchClickListener = stationSearchClickListener;
        isHindiEnabled = LanguageUtil.isHindiLanguageSelected();
    }

    @Override
    public StationSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.station_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v, mStationSearchClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final StationSearchAdapter.ViewHolder holder, int position) {
        if (isHindiEnabled) {
            holder.stationName.setText(mDataset.get(position).stationHindiName);
        } else {
            holder.stationName.setText(mDataset.get(position).stationName);
        }
        // Junction stations get the interchange label in red and a grey swatch, not one line's
        // name and colour.
        if (mDataset.get(position).isJunction) {
            holder.lineName.setText(R.string.interchange);
            holder.lineName.setTextColor(mContext.getResources().getColor(R.color.material_red_700));
            // The round rect drawable is fetched again on every bind and tinted through
            // DrawableUtils.applyTint before it is shown.
            Drawable unwrappedDrawable = mContext.getResources().getDrawable(R.drawable.round_rect_shape);
            int color = mContext.getResources().getColor(R.color.material_grey_600);
            holder.lineColor.setImageDrawable(DrawableUtils.applyTint(unwrappedDrawable, color));
        } else {
            holder.lineName.setText(mDataset.get(position).lineName);
            holder.lineName.setTextColor(mContext.getResources().getColor(R.color.material_black_1000));
            Drawable unwrappedDrawable = mContext.getResources().getDrawable(R.drawable.round_rect_shape);
            // colorCode must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // anything else throws IllegalArgumentException during binding.
            int color = Color.parseColor(mDataset.get(position).colorCode);
            holder.lineColor.setImageDrawable(DrawableUtils.applyTint(unwrappedDrawable, color));
        }
        // The row's click listener reads this field at click time, so rebinding a recycled row
        // sends later clicks to the new station.
        holder.station = mDataset.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName;
        public TextView lineName;
        public ImageView lineColor;
        public Station station;

        public ViewHolder(View v, final StationSearchClickListener stationSearchClickListener) {
            super(v);
            stationName = (TextView) v.findViewById(R.id.station_info);
            lineName = (TextView) v.findViewById(R.id.line_info);
            lineColor = (ImageView) v.findViewById(R.id.line_color);
            // The listener sits on the whole row view and is created once per holder, not on every
            // bind.
            v.setOnClickListener(new View.OnClickListener() {
                //Listen for click on Station Search RecyclerView  item.
                @Override
                public void onClick(View v) {
                    //Send back the Station instance to be handled.
                    stationSearchClickListener.onSearchClick(station);
                }
            });
        }
    }
}
