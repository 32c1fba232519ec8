/*
 * Turns user actions into analytics calls. Each public method picks an event name, either a
 * standard FirebaseAnalytics.Event or a TrackerEvents constant. It then builds the parameter
 * bundle by nesting TrackerParam setters around getBundle() and hands both to Tracker.trackEvent.
 * The nested calls run innermost first, so content type is written before item id and custom keys.
 * Families such as station select and the three page-view levels differ only in one fixed argument
 * and delegate to a shared private method. No state is kept; every call builds a new bundle.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;

import static com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerEvents.*;
import static com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerParam.*;

public class TrackerUtils {

    public static void trackAppOpen(Tracker tracker) {
        // Passes a null bundle, so app_open carries no parameters.
        tracker.trackEvent(FirebaseAnalytics.Event.APP_OPEN, null);
    }

    public static void trackHomeMenuClick(Tracker tracker, String title) {
        // For example, title "Route" logs SELECT_CONTENT with content_type select_home_list_item
        // and item_id "Route".
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_HOME_LIST_ITEM), title));
    }

    public static void trackNavigationMenuClick(Tracker tracker, String title) {
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_NAVIGATION_LIST_ITEM), title));
    }

    public static void trackStationSelectDestination(Tracker tracker, String stationId, ViewType pageType) {
        trackStationSelect(tracker, stationId, StationType.DESTINATION, pageType);
    }

    public static void trackStationSelectSource(Tracker tracker, String stationId, ViewType pageType) {
        trackStationSelect(tracker, stationId, StationType.SOURCE, pageType);
    }

    /**
     * Public overload with no station role, which records the station as generic. It differs from
     * the private method only by argument count.
     */
    public static void trackStationSelect(Tracker tracker, String stationId, ViewType pageType) {
        trackStationSelect(tracker, stationId, StationType.GENERIC, pageType);
    }

    private static void trackStationSelect(Tracker tracker, String stationId, String stationType, ViewType pageType) {
        // Writes content type select_station, the station as item_id, page_type from
        // pageType.toString(), and station_type from the role. pageType must be non-null or
        // toString throws.
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamCustom(setParamCustom(setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_STATION), stationId), PAGE_TYPE, pageType.toString()), STATION_TYPE, stationType));
    }

    public static void trackStationSearch(Tracker tracker, String query) {
        tracker.trackEvent(FirebaseAnalytics.Event.SEARCH, setParamSearchTerm(getBundle(), query));
    }

    public static void trackDeveloperLike(Tracker tracker, String developer) {
        // The developer string is stored twice, once as item_id and once under the custom
        // developer key.
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamDeveloper(setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_DEVELOPER_LIKE), developer), developer));
    }

    public static void trackDeveloperInfoClick(Tracker tracker, String developer) {
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamDeveloper(setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_DEVELOPER_INFO), developer), developer));
    }

    public static void trackPageViewFirstLevel(Tracker tracker, String page) {
        trackPageViewLevel(tracker, page, CategoryType.CATEGORY_TYPE_PAGE_FIRST_LEVEL);
    }

    public static void trackPageViewSecondLevel(Tracker tracker, String page) {
        trackPageViewLevel(tracker, page, CategoryType.CATEGORY_TYPE_PAGE_SECOND_LEVEL);
    }

    public static void trackPageViewThirdLevel(Tracker tracker, String page) {
        trackPageViewLevel(tracker, page, CategoryType.CATEGORY_TYPE_PAGE_THIRD_LEVEL);
    }

    /**
     * Logged as VIEW_ITEM rather than SELECT_CONTENT, with the level in ITEM_CATEGORY. For
     * example, trackPageViewSecondLevel(t, "fare") gives item_id fare and item_category
     * page_second_level.
     */
    private static void trackPageViewLevel(Tracker tracker, String pageId, String category) {
        tracker.trackEvent(FirebaseAnalytics.Event.VIEW_ITEM, setParamItemCategory(setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_PAGE_VIEW), pageId), category));
    }

    public static void trackConfessionLike(Tracker tracker, boolean like, String confessionId) {
        // The vote direction becomes item_id as like or dislike, and the confession is identified
        // by the custom confession_id key.
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamCustom(setParamItemId(setParamContentType(getBundle(), ContentType.SELECT_CONFESSION_VOTE), like ? "like" : "dislike"), CONFESSION_ID, confessionId));
    }

    public static void trackConfessionCompose(Tracker tracker) {
        tracker.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, setParamContentType(getBundle(), ContentType.SELECT_CONFESSION_COMPOSE));
    }

    public static void trackDeepLinkOpen(Tracker tracker, ViewType targetPage) {
        // targetPage must be non-null, because its toString fills page_type.
        tracker.trackEvent(DEEP_LINK_OPEN, setParamCustom(setParamContentType(getBundle(), ContentType.SELECT_DEEPLINK_OPEN), PAGE_TYPE, targetPage.toString()));
    }

    public static void trackConfessionDeepLinkOpen(Tracker tracker) {
        // Same bundle shape as trackDeepLinkOpen with the page fixed to CONFESSION, but logged
        // under its own event name.
        tracker.trackEvent(DEEP_LINK_OPEN_CONFESSION, setParamCustom(setParamContentType(getBundle(), ContentType.SELECT_DEEPLINK_OPEN), PAGE_TYPE, ViewType.CONFESSION.toString()));
    }

    public static void trackRating(Tracker tracker, int rating) {
        // Bundle values here are strings, so the int is converted; for example, rating 4 is sent
        // as "4".
        tracker.trackEvent(USER_RATING, setParamCustom(setParamContentType(getBundle(), ContentType.SELECT_USER_RATING), RATING,rating+""));

    }

    public static void trackSettings(Tracker tracker, String settingKey, String settingValue) {
        // settingValue + "" turns a null value into the string "null" rather than storing null.
        tracker.trackEvent(SETTINGS, setParamCustom(setParamCustom(setParamContentType(getBundle(), ContentType.SELECT_SETTINGS), SETTING_TYPE, settingKey), SETTING_VALUE,settingValue+""));
    }

    public static void trackTilzmaticMirrorOpen(Tracker tracker, String source) {
        // Only the source key is set; unlike the select events, no content type is added.
        tracker.trackEvent(TILZMATIC_MIRROR_OPEN, setParamCustom(getBundle(), SOURCE, source));
    }

    public static void trackTilzmaticMirrorOpenFromHome(Tracker tracker) {
        // The source is the string form of the HOME view type.
        trackTilzmaticMirrorOpen(tracker, ViewType.HOME.toString());
    }

    public static void trackTilzmaticMirrorOpenFromConfession(Tracker tracker) {
        trackTilzmaticMirrorOpen(tracker, ViewType.CONFESSION.toString());

    }

    public static void trackPremiumOpen(Tracker tracker, String source) {
        // Carries only the source key, under the PREMIUM_PAYMENT_OPEN event name.
        tracker.trackEvent(PREMIUM_PAYMENT_OPEN, setParamCustom(getBundle(), SOURCE, source));
    }
}
