/*
 * Holds the terminal station and the time text for one first-train or last-train entry, and
 * carries them between Android components as a Parcelable. getInstance turns a raw row's terminal
 * station id into a full Station through Dataquery.getStation and copies the time unchanged.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

public class FirstLastMetroDetail implements Parcelable {

    public String time;
    public Station terminalStation;

    public FirstLastMetroDetail() {
    }

    /**
     * Reads the station first and then the time, the same order writeToParcel writes them;
     * changing one order without the other would mix up the values.
     */
    protected FirstLastMetroDetail(Parcel in) {
        terminalStation = in.readParcelable(Station.class.getClassLoader());
        time = in.readString();
    }

    public static final Creator<FirstLastMetroDetail> CREATOR = new Creator<FirstLastMetroDetail>() {
        @Override
        public FirstLastMetroDetail createFromParcel(Parcel in) {
            return new FirstLastMetroDetail(in);
        }

        @Override
        public FirstLastMetroDetail[] newArray(int size) {
            return new FirstLastMetroDetail[size];
        }
    };

    /**
     * The same factory serves both first-train and last-train rows, whatever the parameter name
     * says.
     */
    public static FirstLastMetroDetail getInstance(SQLiteDatabase db, FirstLastMetroRowDetail firstMetroRow){
        FirstLastMetroDetail result = new FirstLastMetroDetail();
        result.terminalStation = Dataquery.getStation(db, firstMetroRow.terminalStation);
        result.time = firstMetroRow.time;
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(terminalStation, flags);
        dest.writeString(time);
    }

}
