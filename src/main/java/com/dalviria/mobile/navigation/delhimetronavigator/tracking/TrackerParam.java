/*
 * Builds the parameter Bundles sent with analytics events. Nested classes hold fixed values for
 * content type, page level and station role, and the top-level constants name the custom parameter
 * keys. Each static setter puts one string into a bundle and returns that same bundle. Because of
 * this, TrackerUtils can nest the calls around getBundle() and fill a whole bundle in a single
 * expression.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class TrackerParam {
    /**
     * Values for the standard CONTENT_TYPE parameter, written through setParamContentType.
     */
    public static class ContentType {
        public static final String SELECT_HOME_LIST_ITEM = "select_home_list_item";
        public static final String SELECT_NAVIGATION_LIST_ITEM = "select_navigation_list_item";
        public static final String SELECT_SHOW_ROUTE_OPTION = "select_show_route_option";
        public static final String SELECT_DEVELOPER_INFO = "select_developer_info";
        public static final String SELECT_DEVELOPER_LIKE = "select_developer_like";
        public static final String SELECT_CONFESSION_COMPOSE = "select_confession_compose";
        public static final String SELECT_SETTINGS = "select_settings";
        public static final String SELECT_CONFESSION_VOTE = "select_confession_vote";
        public static final String SELECT_USER_RATING = "select_user_rating";
        public static final String SELECT_TAB_PARKING_CAR = "select_tab_parking_car";
        public static final String SELECT_TAB_PARKING_BIKE = "select_tab_parking_bike";
        public static final String SELECT_TAB_PARKING_CYCLE = "select_tab_parking_cycle";
        public static final String SELECT_STATION = "select_station";
        public static final String SELECT_PAGE_VIEW = "select_page_view";
        public static final String SELECT_SHOW_ROUTE = "select_show_route";
        public static final String SELECT_DEEPLINK_OPEN = "select_deeplink_open";
        public static final String SELECT_CONFESSION_SUBMIT = "select_confession_submit";
    }
    /**
     * ITEM_CATEGORY values that TrackerUtils uses to tag each page view with its depth: first,
     * second or third level.
     */
    public static class CategoryType {
        public static final String CATEGORY_TYPE_PAGE_FIRST_LEVEL = "page_first_level";
        public static final String CATEGORY_TYPE_PAGE_SECOND_LEVEL = "page_second_level";
        public static final String CATEGORY_TYPE_PAGE_THIRD_LEVEL = "page_third_level";
    }
    /**
     * Values for the custom STATION_TYPE key, telling whether a station was picked as source, as
     * destination, or with no role.
     */
    public static class StationType {
        public static final String DESTINATION = "destination";
        public static final String SOURCE = "source";
        public static final String GENERIC = "generic";
    }
    /**
     * Fixed values meant for the developer parameter that setParamDeveloper writes.
     */
    public static class Developer {
        public static final String ANUPAM_DUTTA = "Rohan Mehra";
        public static final String PRIYANKA_GOEL = "Kavita Rao";
    }
    /**
     * Custom parameter keys, defined here rather than taken from FirebaseAnalytics.Param. They are
     * written through setParamCustom or setParamDeveloper.
     */
    public static final String CONFESSION_COUNT = "confession_count";
    public static final String CONFESSION_ID = "confession_id";
    public static final String DEVELOPER = "developer";
    public static final String RATING = "rating";
    public static final String SETTING_TYPE = "setting_type";
    public static final String SETTING_VALUE = "setting_value";
    public static final String SOURCE = "source";
    public static final String PAGE_TYPE = "page_type";
    public static final String STATION_TYPE = "station_type";

    /**
     * Each event gets a fresh empty bundle, so parameters from one event never carry into the
     * next.
     */
    public static Bundle getBundle() {
        return new Bundle();
    }

    /**
     * Writes under the standard content_type key. A later putString with the same key replaces the
     * earlier value.
     */
    public static Bundle setParamContentType(Bundle bundle, String contentType) {
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        return bundle;
    }

    public static Bundle setParamItemId(Bundle bundle, String itemId) {
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        return bundle;
    }

    public static Bundle setParamItemCategory(Bundle bundle, String itemCategory) {
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        return bundle;
    }

    public static Bundle setParamSearchTerm(Bundle bundle, String searchTerm) {
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        return bundle;
    }

    public static Bundle setParamDeveloper(Bundle bundle, String developer) {
        bundle.putString(DEVELOPER, developer);
        return bundle;
    }

    /**
     * General form of the other setters, taking any key and any string value. TrackerUtils uses it
     * for PAGE_TYPE, STATION_TYPE, CONFESSION_ID, RATING, SETTING_TYPE, SETTING_VALUE and SOURCE.
     */
    public static Bundle setParamCustom(Bundle bundle, String paramName, String paramValue) {
        bundle.putString(paramName, paramValue);
        return bundle;
    }
}
