/*
 * Draws a computed route as a vertical list of stations. Each row shows the station name (Hindi or
 * English, chosen once at construction), a numbered colour badge, a line text, the time and track
 * segments above and below. onBindViewHolder picks a case from the row's position and from the
 * station's isJunction and changeLine flags. For a line change it looks ahead one or two entries
 * to name the next line and to colour the transfer icon. Each holder passes taps on its gate icon
 * to the shared RouteGateClickListener, together with the Station it was last bound to.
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

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.ViewHolder> {
    public static final String LOG_TAG = RouteListAdapter.class.getSimpleName();
    private List<Station> mDataset;
    private Context mContext;
    /**
     * Read once in the constructor, so a language change only shows after a new adapter is
     * created.
     */
    private boolean isHindiEnabled;

    private RouteGateClickListener mRouteGateClickListener;

    public RouteListAdapter(Context context, List<Station> dataset, RouteGateClickListener routeGateClickListener) {
        mContext = context;
        mDataset = dataset;
        mRouteGateClickListener = routeGateClickListener;
        isHindiEnabled = LanguageUtil.isHindiLanguageSelected();
    }

    @Override
    public RouteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.route_item, parent, false);
        ViewHolder vh = new ViewHolder(v, mRouteGateClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RouteListAdapter.ViewHolder holder, final int position) {
        Station station = mDataset.get(position);
        holder.station = station;
        if (isHindiEnabled) {
            holder.stationName.setText(station.stationHindiName);
        } else {
            holder.stationName.setText(station.stationName);
        }
        // First row: the track above the badge is hidden, and direction and platform appear only
        // when both are known; for example, towards X on platform 2 prints "Towards X (Platform 2
        // )".
        if (position == 0) {
            if (station.platform != 0 && station.towards != null) {
                holder.platform.setVisibility(View.VISIBLE);
                holder.platform.setText("Towards " + station.towards + " (Platform " + station.platform + " )");
            } else {
                holder.platform.setVisibility(View.GONE);
            }
            holder.startTrack.setVisibility(View.INVISIBLE);
            holder.endTrack.setVisibility(View.VISIBLE);
        } else if (position == mDataset.size() - 1) {
            holder.platform.setVisibility(View.GONE);
            holder.startTrack.setVisibility(View.VISIBLE);
            holder.endTrack.setVisibility(View.INVISIBLE);
        } else {
            holder.platform.setVisibility(View.GONE);
            holder.startTrack.setVisibility(View.VISIBLE);
            holder.endTrack.setVisibility(View.VISIBLE);
        }
        // Reset to visible on every bind, because the interchange branches below may hide it and
        // holders are recycled.
        holder.stationNo.setVisibility(View.VISIBLE);
        if (station.isJunction) {
            // A line change makes this row a transfer step: both track segments are hidden, a
            // tinted transfer icon replaces the number and the text turns red. It reads the entry
            // at position + 1, so a changeLine station has to be followed by at least one more
            // entry.
            if (holder.station.changeLine) {
                Station nextStation = mDataset.get(position + 1);
                Drawable unwrappedDrawable = null;
                // By default the icon is tinted with the next station's line colour; the link
                // cases below replace this colour.
                int color = Color.parseColor(nextStation.colorCode);

                holder.startTrack.setVisibility(View.INVISIBLE);
                holder.stationNo.setText("");

                unwrappedDrawable = DrawableUtils.getDrawable(mContext, R.drawable.ic_transfer_within_a_station_black_24dp);

                holder.endTrack.setVisibility(View.INVISIBLE);
                holder.stationName.setTextColor(mContext.getResources().getColor(R.color.material_red_700));

                // The current station's type picks the change-line wording, and both link types
                // also hide the badge; the next switch may overwrite this text.
                switch (station.getStationTypeInfo()) {
                    case EXTERNAL_LINK:
                        holder.stationNo.setVisibility(View.INVISIBLE);
                        holder.lineName.setText(mContext.getResources().getString(R.string.change_line_external, nextStation.lineName));

                        break;
                    case INTERNAL_LINK:
                        holder.stationNo.setVisibility(View.INVISIBLE);
                        holder.lineName.setText(mContext.getResources().getString(R.string.change_line_internal, nextStation.lineName));
                        break;
                    default:
                        holder.lineName.setText(mContext.getResources().getString(R.string.change_line, nextStation.lineName));//change line information
                        break;
                }

                // When the next station is itself a link, the text is replaced by walking
                // directions from it to the entry after it, and the tint uses that entry's colour,
                // so two more entries are needed. Example: A (change), B (INTERNAL_LINK), C gives
                // the take_path_to text with B and C, in C's colour.
                switch (nextStation.getStationTypeInfo()) {
                    case EXTERNAL_LINK:
                        Station endStation = mDataset.get(position + 2); //Station corresponding to End Line
                        holder.lineName.setText(mContext.getResources().getString(R.string.exit_station_take_path_to, nextStation.stationName, endStation.stationName));//exit station and take path to..
                        color = Color.parseColor(endStation.colorCode);
                        break;
                    case INTERNAL_LINK:
                        endStation = mDataset.get(position + 2); //Station corresponding to End Line
                        holder.lineName.setText(mContext.getResources().getString(R.string.take_path_to, nextStation.stationName, endStation.stationName));//take path to..
                        color = Color.parseColor(endStation.colorCode);
                        break;
                    default:
                        break;
                }

                // Tinting happens after both switches, so the last colour chosen is the one
                // applied.
                holder.stationNo.setBackgroundDrawable(DrawableUtils.applyTint(unwrappedDrawable, color));
                holder.lineName.setTextColor(mContext.getResources().getColor(R.color.material_red_700));
                // indexTime is shown as an approximate minute count; for example, 12 becomes "~12
                // min".
                holder.time.setText("~" + mDataset.get(position).indexTime + " min");

                // Overrides the GONE set by the position checks above, so that a line change in
                // the middle of the route can still show direction and platform for the onward
                // train.
                if (station.platform != 0 && station.towards != null) {
                    holder.platform.setVisibility(View.VISIBLE);
                    holder.platform.setText("Towards " + station.towards + " (Platform " + station.platform + " )");
                } else {
                    holder.platform.setVisibility(View.GONE);
                }
            } else {
                // Link stations take the junction's own colour instead of their neighbour's.
                int nextColor = -1;
                // -1 means that there is no neighbour: the last row has no next station and the
                // first row has no previous one, so each lookup is skipped at the ends.
                if (mDataset.size() - 1 != position) {
                    Station nextStation = mDataset.get(position + 1);
                    switch (nextStation.getStationTypeInfo()) {
                        case EXTERNAL_LINK:
                        case INTERNAL_LINK:
                            nextColor = Color.parseColor(mDataset.get(position).colorCode);
                            break;
                        default:
                            nextColor = Color.parseColor(nextStation.colorCode);
                            break;
                    }
                }
                int previousColor = -1;
                if (0 != position) {
                    Station previousStation = mDataset.get(position - 1);
                    switch (previousStation.getStationTypeInfo()) {
                        case EXTERNAL_LINK:
                        case INTERNAL_LINK:
                            previousColor = Color.parseColor(mDataset.get(position).colorCode);
                            break;
                        default:
                            previousColor = Color.parseColor(previousStation.colorCode);
                            break;
                    }
                }
                Drawable unwrappedDrawable = mContext.getResources().getDrawable(R.drawable.round_rect_shape);
                // The next station's colour is preferred, then the previous one's. Example: a
                // junction at the end of the route with an ordinary previous station takes that
                // station's colour. If neither neighbour exists, the value stays -1.
                int color = nextColor != -1 ? nextColor : previousColor != -1 ? previousColor : nextColor;
                // singleColorInterchange overrides the neighbour rule, so the junction's own
                // colour is used.
                if (mDataset.get(position).singleColorInterchange) {
                    color = Color.parseColor(mDataset.get(position).colorCode);
                }
                // Junction rows without a line change still show their running index, with the
                // generic junction label as line text.
                holder.stationNo.setText("" + station.indexCount);
                holder.stationNo.setBackgroundDrawable(DrawableUtils.applyTint(unwrappedDrawable, color));
                holder.stationName.setTextColor(mContext.getResources().getColor(R.color.material_black_1000));
                holder.lineName.setText(R.string.junction);
                holder.lineName.setTextColor(mContext.getResources().getColor(R.color.material_black_1000));
                holder.time.setText("~" + mDataset.get(position).indexTime + " min");
            }
        } else {
            // An ordinary station gets a numbered badge in its own line colour and its line name;
            // Color.parseColor throws IllegalArgumentException if colorCode cannot be parsed.
            holder.stationNo.setText("" + station.indexCount);
            Drawable unwrappedDrawable = mContext.getResources().getDrawable(R.drawable.round_rect_shape);
            int color = Color.parseColor(mDataset.get(position).colorCode);
            holder.stationNo.setBackgroundDrawable(DrawableUtils.applyTint(unwrappedDrawable, color));
            holder.stationName.setTextColor(mContext.getResources().getColor(R.color.material_black_1000));
            holder.lineName.setText(mDataset.get(position).lineName);
            holder.lineName.setTextColor(mContext.getResources().getColor(R.color.material_black_1000));
            holder.time.setText("~" + mDataset.get(position).indexTime + " min");
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName;
        public TextView lineName;
        public TextView stationNo;
        public TextView time;
        public TextView platform;
        public ImageView startTrack;
        public ImageView endTrack;

        public TextView txtGateInfo;
        public ImageView imgGateInfo;
        /**
         * Set on each bind; the gate icon listener reads it at tap time, so a tap reports the
         * station currently bound to the row.
         */
        public Station station;

        public ViewHolder(View v, final RouteGateClickListener routeGateClickListener) {
            super(v);
            stationName = (TextView) v.findViewById(R.id.station_info);
            lineName = (TextView) v.findViewById(R.id.line_info);
            stationNo = (TextView) v.findViewById(R.id.station_no);
            time = (TextView) v.findViewById(R.id.time_info);
            platform = (TextView) v.findViewById(R.id.platform_info);
            startTrack = (ImageView) v.findViewById(R.id.start_track);
            endTrack = (ImageView) v.findViewById(R.id.end_track);
            txtGateInfo = (TextView) v.findViewById(R.id.txt_gate_info);
            imgGateInfo = (ImageView) v.findViewById(R.id.img_gate_info);
            // Installed once per holder, so recycled rows need no new listener.
            imgGateInfo.setOnClickListener(new View.OnClickListener() {
                //Listen for click on the gate info icon.
                @Override
                public void onClick(View v) {
                    //Send back the Station instance to be handled.
                    routeGateClickListener.onGateClick(station);
                }
            });
        }
    }
}
