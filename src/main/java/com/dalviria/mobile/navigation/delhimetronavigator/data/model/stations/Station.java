/*
 * Holds one metro station row plus per-route working fields. getInstance fills a subset of the
 * columns from a database cursor. cloneStation copies a station field by field, and the Parcelable
 * methods write and read every field in one fixed order. The station's kind is not stored; it is
 * derived on demand by StationType from stationType, isConnectedAirport and lineName. Route code
 * writes indexCount and reads changeLine on these objects as it builds results.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Station implements Parcelable {

    /**
     * isValidStationName uses matches(), so the whole name must consist of characters from this
     * class; any other character fails it.
     */
    private static final String STATION_NAME_REGEX = "[A-Za-z0-9-\\x20]+";

    /**
     * StationType compares these line names case-insensitively against lineName. For example, an
     * Orange Line station with isConnectedAirport set classifies as AIRPORT.
     */
    public static final String LINE_AQUA = "Aqua Line";
    public static final String LINE_BLUE = "Blue Line";
    public static final String LINE_GREEN = "Green Line";
    public static final String LINE_LIGHT_BLUE = "Light Blue Line";
    public static final String LINE_MAGENTA = "Magenta Line";
    public static final String LINE_ORANGE = "Orange Line";
    public static final String LINE_RED = "Red Line";
    public static final String LINE_VIOLET = "Violet Line";
    public static final String LINE_YELLOW = "Yellow Line";

    /**
     * The id that is split out of route strings and used as the key of a route result's station
     * map.
     */
    public int stationId;
    public String stationCode;
    public String stationName;
    public String stationHindiName;
    public float latitude;
    public float longitude;
    public int xCord;
    public int yCord;
    public String layout;
    public String mobile;
    public String landline;
    public String lifts;
    public int parking;
    public String nearestParking;
    /**
     * RouteUtil passes only stations with this flag to the interchange processor.
     */
    public boolean isJunction;
    public String junctionLine;
    public String status;
    public String createdOn;
    public int lineId;
    public boolean isPlatforms;
    public boolean isGates;
    public boolean isCompleted;
    public boolean isTouristspots;
    public boolean isFeeder;
    public boolean isDtcbus;
    public String connectedlines;
    /**
     * Together with lineName, this decides AIRPORT versus AIRPORT_JUNCTION, and it keeps a station
     * out of NORMAL.
     */
    public boolean isConnectedAirport;
    public String routingOption;
    public String routingOptionType;
    public String stationOrder;
    public String linkedLine;
    public boolean isBifurcation;
    public String updatedOn;
    public String lineName;
    public String colorCode;

    // Below are extra fields
    public int stationType;
    /**
     * 1-based position among the route's non-link stations, written when RouteUtil builds a route
     * result.
     */
    public int indexCount;
    public int indexTime;
    /**
     * Marks a line change at this stop. It counts toward interchangeCount only when the station is
     * not a link.
     */
    public boolean changeLine;
    public double time;
    public int platform;
    public String towards;

    public boolean singleColorInterchange;

    /**
     * Leaves every field at its Java default (0, false or null) until getInstance, cloneStation or
     * the caller fills it.
     */
    public Station() {}

    /**
     * Null and empty names fail before the pattern is tried. Otherwise the entire string must
     * match STATION_NAME_REGEX.
     */
    public static boolean isValidStationName(String stationName) {
        if (TextUtils.isEmpty(stationName)) {
            return false;
        }
        return stationName.matches(STATION_NAME_REGEX);
    }

    /**
     * Equal types always match, and three extra pairs match in either order: NORMAL with
     * AIRPORT_JUNCTION, AIRPORT with AIRPORT_JUNCTION, and NORMAL with INTERNAL_LINK. So NORMAL
     * with AIRPORT is false, and EXTERNAL_LINK and AQUA match only themselves.
     */
    public static boolean isSimilarStationType(Station s1, Station s2) {
        StationType type1 = s1.getStationTypeInfo();
        StationType type2 = s2.getStationTypeInfo();
        if (type1 == type2) {
            return true;
        }
        if (type1 == StationType.NORMAL
                && type2 == StationType.AIRPORT_JUNCTION) {
            return true;
        } else if (type1 == StationType.AIRPORT_JUNCTION
                && type2 == StationType.NORMAL) {
            return true;
        } else if (type1 == StationType.AIRPORT
                && type2 == StationType.AIRPORT_JUNCTION) {
            return true;
        } else if (type1 == StationType.AIRPORT_JUNCTION
                && type2 == StationType.AIRPORT) {
            return true;
        } else if (type1 == StationType.NORMAL
                && type2 == StationType.INTERNAL_LINK) {
            return true;
        } else if (type1 == StationType.INTERNAL_LINK
                && type2 == StationType.NORMAL) {
            return true;
        }

        return false;
    }

    /**
     * Reads columns by name from the cursor's current row, so the caller must position the cursor
     * first. Columns not read here, such as stationCode or coordinates, keep their defaults.
     */
    public static Station getInstance(Cursor cursor) {
        Station station = new Station();

        station.stationId = cursor
                .getInt(cursor.getColumnIndex("station_id"));

        station.stationName = cursor.getString(cursor
                .getColumnIndex("station_name"));

        station.stationHindiName = cursor.getString(cursor
                .getColumnIndex("station_hindi_name"));

        station.lineId = cursor.getInt(cursor
                .getColumnIndex("line_id"));

        station.lineName = cursor.getString(cursor
                .getColumnIndex("line_name"));

        station.colorCode = cursor.getString(cursor
                .getColumnIndex("color_code"));

        // The database stores booleans as integers; only the value 1 becomes true.
        station.isJunction = cursor.getInt(cursor
                .getColumnIndex("is_junction")) == 1;

        station.isConnectedAirport = cursor.getInt(cursor
                .getColumnIndex("is_connected_airport")) == 1;

        station.parking = cursor.getInt(cursor
                .getColumnIndex("parking"));

        station.nearestParking = cursor.getString(cursor
                .getColumnIndex("nearest_parking"));

        // Raw code matched against StationType's constants: 0 normal, 1 internal link, 2 external
        // link.
        station.stationType = cursor
                .getInt(cursor.getColumnIndex("station_type"));

        return station;
    }

    /**
     * Reads column 0 of the current row, so the query must put the fare first. getDistance,
     * getTime and getRoute follow the same rule for their value.
     */
    public static int getFare(Cursor cursor) {
        return cursor.getInt(0);
    }

    public static int getDistance(Cursor cursor) {
        return cursor.getInt(0);
    }

    public static String getTime(Cursor cursor) {
        return cursor.getString(0);
    }

    public static String getRoute(Cursor cursor) {
        return cursor.getString(0);
    }

    /**
     * Builds a new Station and copies the listed fields one by one, so the clone can be changed
     * without altering the original station's primitive fields. String fields refer to the same
     * String objects.
     */
    public static Station cloneStation(Station station) {
        Station clonedStation = new Station();

        clonedStation.stationId = station.stationId;
        clonedStation.stationCode = station.stationCode;
        clonedStation.stationName = station.stationName;
        clonedStation.stationHindiName = station.stationHindiName;
        clonedStation.latitude = station.latitude;
        clonedStation.longitude = station.longitude;
        clonedStation.xCord = station.xCord;
        clonedStation.yCord = station.yCord;
        clonedStation.layout = station.layout;
        clonedStation.mobile = station.mobile;
        clonedStation.landline = station.landline;
        clonedStation.lifts = station.lifts;
        clonedStation.parking = station.parking;
        clonedStation.nearestParking = station.nearestParking;
        clonedStation.isJunction = station.isJunction;

        clonedStation.junctionLine = station.junctionLine;

        clonedStation.status = station.status;
        clonedStation.createdOn = station.createdOn;

        clonedStation.lineId = station.lineId;

        clonedStation.isPlatforms = station.isPlatforms;
        clonedStation.isGates = station.isGates;
        clonedStation.isCompleted = station.isCompleted;
        clonedStation.isTouristspots = station.isTouristspots;
        clonedStation.isFeeder = station.isFeeder;
        clonedStation.isDtcbus = station.isDtcbus;
        clonedStation.connectedlines = station.connectedlines;

        clonedStation.lineName = station.lineName;
        clonedStation.colorCode = station.colorCode;

        clonedStation.isConnectedAirport = station.isConnectedAirport;
        clonedStation.nearestParking = station.nearestParking;
        clonedStation.routingOption = station.routingOption;
        clonedStation.routingOptionType = station.routingOptionType;
        clonedStation.stationOrder = station.stationOrder;
        clonedStation.linkedLine = station.linkedLine;
        clonedStation.isBifurcation = station.isBifurcation;
        clonedStation.updatedOn = station.updatedOn;

        /* Line Color */
        clonedStation.colorCode = station.colorCode;

        // Extra fields
        clonedStation.changeLine = station.changeLine;
        clonedStation.time = station.time;
        clonedStation.platform = station.platform;
        clonedStation.towards = station.towards;
        clonedStation.stationType = station.stationType;
        clonedStation.singleColorInterchange = station.singleColorInterchange;

        return clonedStation;
    }

    /**
     * Computed on every call from the current fields, with nothing cached. Changing stationType,
     * isConnectedAirport or lineName changes the answer.
     */
    public StationType getStationTypeInfo() {
        return StationType.getStationType(this);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, with each boolean as a 1 or 0 byte. The Parcel
     * constructor must read in exactly this order, so a new field has to be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stationId);
        dest.writeString(this.stationCode);
        dest.writeString(this.stationName);
        dest.writeString(this.stationHindiName);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeInt(this.xCord);
        dest.writeInt(this.yCord);
        dest.writeString(this.layout);
        dest.writeString(this.mobile);
        dest.writeString(this.landline);
        dest.writeString(this.lifts);
        dest.writeInt(this.parking);
        dest.writeString(this.nearestParking);
        dest.writeByte(this.isJunction ? (byte) 1 : (byte) 0);
        dest.writeString(this.junctionLine);
        dest.writeString(this.status);
        dest.writeString(this.createdOn);
        dest.writeInt(this.lineId);
        dest.writeByte(this.isPlatforms ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGates ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTouristspots ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeeder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDtcbus ? (byte) 1 : (byte) 0);
        dest.writeString(this.connectedlines);
        dest.writeByte(this.isConnectedAirport ? (byte) 1 : (byte) 0);
        dest.writeString(this.routingOption);
        dest.writeString(this.routingOptionType);
        dest.writeString(this.stationOrder);
        dest.writeString(this.linkedLine);
        dest.writeByte(this.isBifurcation ? (byte) 1 : (byte) 0);
        dest.writeString(this.updatedOn);
        dest.writeString(this.lineName);
        dest.writeString(this.colorCode);
        dest.writeInt(this.stationType);
        dest.writeInt(this.indexCount);
        dest.writeInt(this.indexTime);
        dest.writeByte(this.changeLine ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.time);
        dest.writeInt(this.platform);
        dest.writeString(this.towards);
        dest.writeByte(this.singleColorInterchange ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any byte other than 0 becomes true.
     */
    protected Station(Parcel in) {
        this.stationId = in.readInt();
        this.stationCode = in.readString();
        this.stationName = in.readString();
        this.stationHindiName = in.readString();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.xCord = in.readInt();
        this.yCord = in.readInt();
        this.layout = in.readString();
        this.mobile = in.readString();
        this.landline = in.readString();
        this.lifts = in.readString();
        this.parking = in.readInt();
        this.nearestParking = in.readString();
        this.isJunction = in.readByte() != 0;
        this.junctionLine = in.readString();
        this.status = in.readString();
        this.createdOn = in.readString();
        this.lineId = in.readInt();
        this.isPlatforms = in.readByte() != 0;
        this.isGates = in.readByte() != 0;
        this.isCompleted = in.readByte() != 0;
        this.isTouristspots = in.readByte() != 0;
        this.isFeeder = in.readByte() != 0;
        this.isDtcbus = in.readByte() != 0;
        this.connectedlines = in.readString();
        this.isConnectedAirport = in.readByte() != 0;
        this.routingOption = in.readString();
        this.routingOptionType = in.readString();
        this.stationOrder = in.readString();
        this.linkedLine = in.readString();
        this.isBifurcation = in.readByte() != 0;
        this.updatedOn = in.readString();
        this.lineName = in.readString();
        this.colorCode = in.readString();
        this.stationType = in.readInt();
        this.indexCount = in.readInt();
        this.indexTime = in.readInt();
        this.changeLine = in.readByte() != 0;
        this.time = in.readDouble();
        this.platform = in.readInt();
        this.towards = in.readString();
        this.singleColorInterchange = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild a Station, or an array of them, from a parcel.
     */
    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    /**
     * Returns just the name, which is what RouteUtil's timing logs print for src and dest. It is
     * null for a station built with the empty constructor and never filled.
     */
    @Override
    public String toString() {
        return stationName;
    }
}
