/*
 * Builds TrackerProperties objects whose names are fixed strings, grouped under User for
 * user-level properties, so callers supply only the value.
 */
package com.dalviria.mobile.common.tracking.properties;

public class TrackerPropertiesHelper {

    public static class User {

        /**
         * Each call returns a new object, and the value is stored exactly as given, null included.
         */
        public static TrackerProperties getUserIdProperty(String value) {
            TrackerProperties trackerProperties = new TrackerProperties();
            trackerProperties.name = "PROPERTY_USER_ID";
            trackerProperties.value = value;
            return trackerProperties;
        }

        public static TrackerProperties getUserGenderProperty(String value) {
            TrackerProperties trackerProperties = new TrackerProperties();
            trackerProperties.name = "PROPERTY_GENDER";
            trackerProperties.value = value;
            return trackerProperties;
        }
    }
}
