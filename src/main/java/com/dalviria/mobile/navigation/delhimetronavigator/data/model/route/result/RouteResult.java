/*
 * Holds one computed route between two stations and lets it be passed between Android components
 * as a Parcelable. It carries the station list, fare, travel time, interchange and link counts,
 * distance and score. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. Any new field has to go in the
 * same place in both.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteResult implements Parcelable {
    public int fare;
    /**
     * Travel time in whole minutes, as set by RouteMetaDataUtils.addTimeToRouteResult.
     */
    public int time;
    public List<Station> route;

    public int normalStationCount;
    public int interchangeCount;
    public int internalLinkCount;
    public int externalLinkCount;
    public boolean usingAirportLine;

    public Station sourceStation;
    public Station destinationStation;
    public float distance;
    /**
     * Compared by ScoreSorter, where lower values sort first.
     */
    public float score;

    /**
     * Must be non-null before writeToParcel runs, because that method reads its size directly.
     */
    public Map<Integer, Boolean> routeStationIdMap;

    public RouteResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fare);
        dest.writeInt(this.time);
        dest.writeTypedList(this.route);
        dest.writeInt(this.normalStationCount);
        dest.writeInt(this.interchangeCount);
        dest.writeInt(this.internalLinkCount);
        dest.writeInt(this.externalLinkCount);
        // The flag is stored as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.usingAirportLine ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.sourceStation, flags);
        dest.writeParcelable(this.destinationStation, flags);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.score);
        // The map is written as its size followed by key and value pairs, so the reader knows how
        // many pairs to read back.
        dest.writeInt(this.routeStationIdMap.size());
        for (Map.Entry<Integer, Boolean> entry : this.routeStationIdMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    protected RouteResult(Parcel in) {
        this.fare = in.readInt();
        this.time = in.readInt();
        this.route = in.createTypedArrayList(Station.CREATOR);
        this.normalStationCount = in.readInt();
        this.interchangeCount = in.readInt();
        this.internalLinkCount = in.readInt();
        this.externalLinkCount = in.readInt();
        this.usingAirportLine = in.readByte() != 0;
        this.sourceStation = in.readParcelable(Station.class.getClassLoader());
        this.destinationStation = in.readParcelable(Station.class.getClassLoader());
        this.distance = in.readFloat();
        this.score = in.readFloat();
        int routeStationIdMapSize = in.readInt();
        // Always rebuilt as a HashMap sized to the entry count, whatever map type was written.
        this.routeStationIdMap = new HashMap<Integer, Boolean>(routeStationIdMapSize);
        for (int i = 0; i < routeStationIdMapSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.routeStationIdMap.put(key, value);
        }
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<RouteResult> CREATOR = new Creator<RouteResult>() {
        @Override
        public RouteResult createFromParcel(Parcel source) {
            return new RouteResult(source);
        }

        @Override
        public RouteResult[] newArray(int size) {
            return new RouteResult[size];
        }
    };
}
