/*
 * Holds the table and column names of the bundled SQLite database as string constants. Each table
 * has one nested class, with NAME for the table and Columns for its fields. Nothing here creates
 * tables; the schema comes from the database file that DbHelper copies from the app assets, so
 * each string has to match an identifier in that file.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.db;

public class Db {

    /**
     * Line table; its line_id is also a column of Stations.
     */
    public static class Line {
        public static class Columns {
            public static final String LINE_ID = "line_id";
            public static final String LINE_NAME = "line_name";
            public static final String COLOR_CODE = "color_code";
        }

        public static final String NAME = "Line";
    }

    /**
     * Stations table. Dataquery caches stations under the string form of their id, and TimeUtil
     * passes those ids to edge lookups.
     */
    public static class Stations {
        public static class Columns {
            public static final String STATION_ID = "station_id";
            public static final String STATION_NAME = "station_name";
            public static final String STATION_HINDI_NAME = "station_hindi_name";
            public static final String LINE_ID = "line_id";
            public static final String STATION_CODE = "station_code";
            public static final String STATION_ORDER = "station_order";
            public static final String ROUTING_OPTION = "routing_option";
            public static final String LINKED_LINE = "linked_line";
            public static final String PARKING = "parking";
            public static final String NEAREST_PARKING = "nearest_parking";
            public static final String CONNECTEDLINES = "connectedlines";
            public static final String LIFTS = "lifts";
            public static final String LANDLINE = "landline";
            public static final String MOBILE = "mobile";
            public static final String IS_JUNCTION = "is_junction";
            public static final String IS_FEEDER = "is_feeder";
            public static final String IS_CONNECTED_AIRPORT = "is_connected_airport";
            public static final String IS_BIFURCATION = "is_bifurcation";
            public static final String JUNCTION_LINE = "junction_line";
            public static final String ROUTING_OPTION_TYPE = "routing_option_type";
            public static final String IS_DTCBUS = "is_dtcbus";
            public static final String X_CORD = "x_cord";
            public static final String Y_CORD = "y_cord";
            public static final String IS_TOURISTSPOTS = "is_touristspots";
            public static final String STATUS = "status";
            public static final String CREATED_ON = "created_on";
            public static final String UPDATED_ON = "updated_on";
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE = "longitude";
            public static final String LAYOUT = "layout";
            public static final String STATION_TYPE = "station_type";
            public static final String IS_PLATFORMS = "is_platforms";
            public static final String IS_COMPLETED = "is_completed";
            public static final String IS_GATES = "is_gates";
        }

        public static final String NAME = "Stations";
    }

    /**
     * Parking fares, with vehicle type and hours alongside each fare.
     */
    public static class Parking {
        public static class Columns {
            public static final String VEHICLE_TYPE = "vehicle_type";
            public static final String HOURS = "hours";
            public static final String FARE = "fare";
            public static final String STATUS = "status";
            public static final String F_ID = "f_id";
            public static final String CREATED_ON = "created_on";
            public static final String UPDATED_ON = "updated_on";

        }

        public static final String NAME = "Parking";
    }

    /**
     * The table NAME is "FareSlab", while Columns.NAME is a separate column called "name", so the
     * two are not interchangeable. FARE_SLAB__ID has a double underscore in the constant's name
     * only; its value is "fare_slab_id".
     */
    public static class FareSlab {
        public static class Columns {
            public static final String FARE_SLAB__ID = "fare_slab_id";
            public static final String START_DISTANCE = "start_distance";
            public static final String END_DISTANCE = "end_distance";
            public static final String NORMAL_FARE = "normal_fare";
            public static final String SMART_CARD_FARE = "smart_card_fare";
            public static final String SMART_CARD_CONCESSION_FARE = "smart_card_concession_fare";
            public static final String CONCESSION_FARE = "concession_fare";
            public static final String NAME = "name";
        }

        public static final String NAME = "FareSlab";
    }

    /**
     * The ISFIRST column is spelled "isFirst", unlike the snake_case names used elsewhere.
     */
    public static class TrainTime {
        public static class Columns {
            public static final String TIMING_ID = "timing_id";
            public static final String STATION_ID = "station_id";
            public static final String ISFIRST = "isFirst";
            public static final String TIME = "time";
            public static final String TERMINAL_STATION = "terminal_station";
            public static final String STATUS = "status";
            public static final String CREATED_ON = "created_on";
            public static final String UPDATED_ON = "updated_on";
        }

        public static final String NAME = "TrainTime";
    }

    /**
     * Each row joins a from station and a to station. Dataquery loads these rows into its edge
     * cache, and TimeUtil adds up their timeSec values.
     */
    public static class Edges {
        public static class Columns {
            public static final String FROM_STATION_ID = "from_station_id";
            public static final String TO_STATION_ID = "to_station_id";
            public static final String TIME_SEC = "time_sec";
            public static final String DISTANCE_METER = "distance_meter";
        }

        public static final String NAME = "Edges";
    }

    /**
     * Platforms per station, each with two towards columns.
     */
    public static class Platforms {
        public static class Columns {
            public static final String FROM_STATION_ID = "from_station_id";
            public static final String PLATFORM_NO = "platform_no";
            public static final String TOWARDS1 = "towards1";
            public static final String TOWARDS2 = "towards2";
        }

        public static final String NAME = "Platforms";
    }

    /**
     * Gates, each with a number and a towards value.
     */
    public static class Gates {
        public static class Columns {
            public static final String GATE_NO = "gate_no";
            public static final String TOWARDS = "towards";
        }

        public static final String NAME = "Gates";
    }
}
