/*
 * Builds list entries that each pair a ViewType with a label string, an icon, a foreground colour
 * and a paler background colour. Callers pass getHomeListItem either a ViewType or its constant
 * name as a String, and it dispatches to one private factory per type; getHomeListItemDrawable
 * returns just the icon for a type. Each factory gets its icon from a drawable helper that tints
 * it with the same colour getter whose value the factory stores in color, so the icon and the
 * stored colour match, except for MIRROR, whose icon is not tinted. Everything is resolved against
 * the given Context on each call, and the class keeps no static state between calls.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.list.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.DrawableUtils;

/**
 * Instances are plain mutable holders: every field is public and non-final, so any code holding a
 * reference can change an entry after it is built.
 */
public class HomeListItem {

    /**
     * The constructor stores its arguments as given and checks none of them. The last parameter
     * receives a resolved colour int from the factories.
     */
    public HomeListItem(ViewType viewType, String name, int imageResourceId, Drawable drawable, int color, int imageBgColor) {
        this.viewType = viewType;
        this.name = name;
        this.imageResourceId = imageResourceId;
        this.drawable = drawable;
        this.color = color;
        this.imageBgColor = imageBgColor;
    }

    /**
     * Each factory sets this to its own constant, e.g. getFareHomeListItem sets FARE, and
     * getConfessionApproverHomeListItem sets CONFESSION_APPROVE.
     */
    public ViewType viewType;

    /**
     * Read through Context.getString when the entry is built, so it reflects the resources of that
     * Context at that moment and is not refreshed afterwards.
     */
    public String name;
    /**
     * Every factory in this class passes -1 here, so entries built here carry their icon only in
     * drawable.
     */
    public int imageResourceId;
    /**
     * For every type except MIRROR, this icon has already been tinted with the value stored in
     * color.
     */
    public Drawable drawable;
    /**
     * A resolved colour int, not a resource id; it is the same value the drawable helper used for
     * the tint.
     */
    public int color;
    /**
     * Also a resolved colour int. Each background getter uses a 100 shade except PREMIUM's, e.g.
     * material_amber_100 behind FARE's material_amber_600.
     */
    public int imageBgColor;

    /**
     * Neither the constructor nor any factory assigns this field, so it stays 0 until a caller
     * sets it, and unassigned entries all share the value 0.
     */
    public int displayOrder;

    /**
     * Returns only the icon for a type, through the same helpers the factories use, so it is
     * tinted the same way as the drawable of the matching entry. It has a HOME case that
     * getHomeListItem lacks, but it has no case for SETTINGS or FEEDBACK, so those return null. A
     * null viewType makes the switch throw NullPointerException.
     */
    public static Drawable getHomeListItemDrawable(Context context, ViewType viewType) {
        Drawable drawable = null;
        switch (viewType) {
            case FARE:
                drawable = getFareHomeListItemDrawable(context);
                break;
            case ROUTE:
                drawable = getRouteHomeListItemDrawable(context);
                break;
            case MAP:
                drawable = getMapHomeListItemDrawable(context);
                break;
            case UPCOMING_METRO:
                drawable = getUpcomingMetroHomeListItemDrawable(context);
                break;
            case CARD_RECHARGE:
                drawable = getCardRechargeHomeListItemDrawable(context);
                break;
            case MIRROR:
                drawable = getMirrorHomeListItemDrawable(context);
                break;
            case PREMIUM:
                drawable = getPremiumHomeListItemDrawable(context);
                break;
            case NEAREST_METRO:
                drawable = getNearestMetroHomeListItemDrawable(context);
                break;
            case PARKING:
                drawable = getParkingHomeListItemDrawable(context);
                break;
            case GATES:
                drawable = getGateHomeListItemDrawable(context);
                break;
            case FIRST_LAST_METRO:
                drawable = getFirstLastMetroHomeListItemDrawable(context);
                break;
            case RATE:
                drawable = getRateHomeListItemDrawable(context);
                break;
            case ABOUT:
                drawable = getAboutHomeListItemDrawable(context);
                break;
            case EXIT:
                drawable = getExitHomeListItemDrawable(context);
                break;
            case CONFESSION:
                drawable = getConfessionHomeListItemDrawable(context);
                break;
            case HOME:
                drawable = getHomeHomeListItemDrawable(context);
                break;
            // Any constant without a case ends here, and the null assigned above becomes the
            // result.
            default:
                break;
        }
        return drawable;
    }

    /**
     * Turns a tag into an entry. The tag must equal a ViewType constant name exactly, because
     * Enum.valueOf is case-sensitive: "MAP" gives the map entry, while "map" or "Map" throws
     * inside valueOf and the method returns null.
     */
    public static HomeListItem getHomeListItem(Context context, String viewTypeTag) {
        HomeListItem item = null;
        // Enum.valueOf throws NullPointerException on a null name, so null is filtered here rather
        // than caught. A null tag returns null and is not reported.
        if (viewTypeTag != null) {
            ViewType viewType;
            try {
                viewType = ViewType.valueOf(viewTypeTag);
            } catch (IllegalArgumentException exception){
                // An unknown name is recorded in Crashlytics as a non-fatal exception whose
                // message carries the bad tag, and the caller gets null instead of the exception.
                FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid Home List Item Tag = " + viewTypeTag));
                return null;
            }
            // A valid name can still return null here when the ViewType overload has no case for
            // it, e.g. "HOME".
            item = getHomeListItem(context, viewType);
        }
        return item;
    }

    /**
     * Dispatches to the factory for viewType and returns a new entry on each call. HOME,
     * CONFESSION_APPROVE and any other constant without a case reach default and return null; a
     * null viewType throws NullPointerException from the switch.
     */
    public static HomeListItem getHomeListItem(Context context, ViewType viewType) {
        HomeListItem item = null;
        switch (viewType) {
            case FARE:
                item = getFareHomeListItem(context);
                break;
            case ROUTE:
                item = getRouteHomeListItem(context);
                break;
            case MAP:
                item = getMapHomeListItem(context);
                break;
            case UPCOMING_METRO:
                item = getUpcomingMetroHomeListItem(context);
                break;
            case CARD_RECHARGE:
                item = getCardRechargeHomeListItem(context);
                break;
            case MIRROR:
                item = getMirrorHomeListItem(context);
                break;
            case PREMIUM:
                item = getPremiumHomeListItem(context);
                break;
            case SETTINGS:
                item = getSettingsHomeListItem(context);
                break;
            case NEAREST_METRO:
                item = getNearestMetroHomeListItem(context);
                break;
            case PARKING:
                item = getParkingHomeListItem(context);
                break;
            case GATES:
                item = getGateHomeListItem(context);
                break;
            case FIRST_LAST_METRO:
                item = getFirstLastMetroHomeListItem(context);
                break;
            case RATE:
                item = getRateHomeListItem(context);
                break;
            case ABOUT:
                item = getAboutHomeListItem(context);
                break;
            case FEEDBACK:
                item = getFeedbackHomeListItem(context);
                break;
            case EXIT:
                item = getExitHomeListItem(context);
                break;
            case CONFESSION:
                item = getConfessionHomeListItem(context);
                break;

            default:
                break;
        }
        return item;
    }

    /**
     * FARE entry: rupee icon tinted amber 600, the same amber stored as color, amber 100 as
     * background, and the R.string.fare label.
     */
    private static HomeListItem getFareHomeListItem(Context context) {
        // The drawable helper calls getFareHomeListItemColor itself, so the colour is read twice
        // for each entry, and both reads give the same int. Every factory below follows the same
        // order: drawable, then color, then background.
        Drawable drawable = getFareHomeListItemDrawable(context);
        int color = getFareHomeListItemColor(context);
        int bgColor = getFareHomeListItemBgColor(context);
        return new HomeListItem(ViewType.FARE, context.getString(R.string.fare),
                -1, drawable, color, bgColor);
    }

    /**
     * ROUTE uses blue 500 on blue 100. MIRROR also uses blue 100 as its background, so these two
     * entries have the same background.
     */
    private static HomeListItem getRouteHomeListItem(Context context) {
        Drawable drawable = getRouteHomeListItemDrawable(context);
        int color = getRouteHomeListItemColor(context);
        int bgColor = getRouteHomeListItemBgColor(context);
        return new HomeListItem(ViewType.ROUTE, context.getString(R.string.route),
                -1, drawable, color, bgColor);
    }

    /**
     * MAP: green 500 on green 100, with the label from R.string.map.
     */
    private static HomeListItem getMapHomeListItem(Context context) {
        Drawable drawable = getMapHomeListItemDrawable(context);
        int color = getMapHomeListItemColor(context);
        int bgColor = getMapHomeListItemBgColor(context);
        return new HomeListItem(ViewType.MAP, context.getString(R.string.map),
                -1, drawable, color, bgColor);
    }

    /**
     * UPCOMING_METRO: brown 500 on brown 100, with the label from R.string.upcoming_metro.
     */
    private static HomeListItem getUpcomingMetroHomeListItem(Context context) {
        Drawable drawable = getUpcomingMetroHomeListItemDrawable(context);
        int color = getUpcomingMetroHomeListItemColor(context);
        int bgColor = getUpcomingMetroHomeListItemBgColor(context);
        return new HomeListItem(ViewType.UPCOMING_METRO, context.getString(R.string.upcoming_metro),
                -1, drawable, color, bgColor);
    }

    /**
     * CARD_RECHARGE uses deep orange 500 on deep orange 100. PREMIUM takes its foreground from the
     * same palette at the paler 300 shade.
     */
    private static HomeListItem getCardRechargeHomeListItem(Context context) {
        Drawable drawable = getCardRechargeHomeListItemDrawable(context);
        int color = getCardRechargeHomeListItemColor(context);
        int bgColor = getCardRechargeHomeListItemBgColor(context);
        return new HomeListItem(ViewType.CARD_RECHARGE, context.getString(R.string.card_recharge),
                -1, drawable, color, bgColor);
    }

    /**
     * MIRROR is the only entry whose icon is not tinted, so its yellow 500 color does not reach
     * the icon. The background is blue 100, from a different palette.
     */
    private static HomeListItem getMirrorHomeListItem(Context context) {
        Drawable drawable = getMirrorHomeListItemDrawable(context);
        int color = getMirrorHomeListItemColor(context);
        int bgColor = getMirrorHomeListItemBgColor(context);
        return new HomeListItem(ViewType.MIRROR, context.getString(R.string.tilzmatic_mirror),
                -1, drawable, color, bgColor);
    }

    /**
     * Apart from MIRROR, PREMIUM is the only entry whose foreground and background come from
     * different palettes: deep orange 300 on yellow 300.
     */
    private static HomeListItem getPremiumHomeListItem(Context context) {
        Drawable drawable = getPremiumHomeListItemDrawable(context);
        int color = getPremiumHomeListItemColor(context);
        int bgColor = getPremiumHomeListItemBgColor(context);
        return new HomeListItem(ViewType.PREMIUM, context.getString(R.string.premium),
                -1, drawable, color, bgColor);
    }

    /**
     * Reachable through getHomeListItem but not through getHomeListItemDrawable, which has no
     * SETTINGS case. Colours are blue grey 500 on blue grey 100.
     */
    private static HomeListItem getSettingsHomeListItem(Context context) {
        Drawable drawable = getSettingsHomeListItemDrawable(context);
        int color = getSettingsHomeListItemColor(context);
        int bgColor = getSettingsHomeListItemBgColor(context);
        return new HomeListItem(ViewType.SETTINGS, context.getString(R.string.settings),
                -1, drawable, color, bgColor);
    }

    /**
     * Uses light green 900, the only 900 shade among the foregrounds, on light green 100.
     */
    private static HomeListItem getNearestMetroHomeListItem(Context context) {
        Drawable drawable = getNearestMetroHomeListItemDrawable(context);
        int color = getNearestMetroHomeListItemColor(context);
        int bgColor = getNearestMetroHomeListItemBgColor(context);
        return new HomeListItem(ViewType.NEAREST_METRO, context.getString(R.string.nearest_metro),
                -1, drawable, color, bgColor);
    }

    /**
     * PARKING: car icon tinted deep purple 500 on deep purple 100.
     */
    private static HomeListItem getParkingHomeListItem(Context context) {
        Drawable drawable = getParkingHomeListItemDrawable(context);
        int color = getParkingHomeListItemColor(context);
        int bgColor = getParkingHomeListItemBgColor(context);
        return new HomeListItem(ViewType.PARKING, context.getString(R.string.parking),
                -1, drawable, color, bgColor);
    }

    /**
     * Built for the plural constant GATES and labelled from R.string.gates, with orange 500 on
     * orange 100.
     */
    private static HomeListItem getGateHomeListItem(Context context) {
        Drawable drawable = getGateHomeListItemDrawable(context);
        int color = getGateHomeListItemColor(context);
        int bgColor = getGateHomeListItemBgColor(context);
        return new HomeListItem(ViewType.GATES, context.getString(R.string.gates),
                -1, drawable, color, bgColor);
    }

    /**
     * FIRST_LAST_METRO: clock icon tinted teal 500 on teal 100.
     */
    private static HomeListItem getFirstLastMetroHomeListItem(Context context) {
        Drawable drawable = getFirstLastMetroHomeListItemDrawable(context);
        int color = getFirstLastMetroHomeListItemColor(context);
        int bgColor = getFirstLastMetroHomeListItemBgColor(context);
        return new HomeListItem(ViewType.FIRST_LAST_METRO, context.getString(R.string.first_last_metro),
                -1, drawable, color, bgColor);
    }

    /**
     * Built for RATE but labelled from R.string.like_this_app, so the string key differs from the
     * type name. Colours are yellow 700 on yellow 100.
     */
    private static HomeListItem getRateHomeListItem(Context context) {
        Drawable drawable = getRateHomeListItemDrawable(context);
        int color = getRateHomeListItemColor(context);
        int bgColor = getRateHomeListItemBgColor(context);
        return new HomeListItem(ViewType.RATE, context.getString(R.string.like_this_app),
                -1, drawable, color, bgColor);
    }

    /**
     * ABOUT: people icon tinted light blue 500 on light blue 100.
     */
    private static HomeListItem getAboutHomeListItem(Context context) {
        Drawable drawable = getAboutHomeListItemDrawable(context);
        int color = getAboutHomeListItemColor(context);
        int bgColor = getAboutHomeListItemBgColor(context);
        return new HomeListItem(ViewType.ABOUT, context.getString(R.string.about),
                -1, drawable, color, bgColor);
    }

    /**
     * Like SETTINGS, FEEDBACK has a factory but no case in getHomeListItemDrawable, so only the
     * full entry carries its email icon.
     */
    private static HomeListItem getFeedbackHomeListItem(Context context) {
        Drawable drawable = getFeedbackHomeListItemDrawable(context);
        int color = getFeedbackHomeListItemColor(context);
        int bgColor = getFeedbackHomeListItemBgColor(context);
        return new HomeListItem(ViewType.FEEDBACK, context.getString(R.string.feedback),
                -1, drawable, color, bgColor);
    }

    /**
     * EXIT uses red 300 as its foreground, a paler shade than the 500 most entries use, on red
     * 100.
     */
    private static HomeListItem getExitHomeListItem(Context context) {
        Drawable drawable = getExitHomeListItemDrawable(context);
        int color = getExitHomeListItemColor(context);
        int bgColor = getExitHomeListItemBgColor(context);
        return new HomeListItem(ViewType.EXIT, context.getString(R.string.exit),
                -1, drawable, color, bgColor);
    }

    /**
     * CONFESSION uses pink 400 on pink 100, with the label from R.string.love_confession_new_line.
     */
    private static HomeListItem getConfessionHomeListItem(Context context) {
        Drawable drawable = getConfessionHomeListItemDrawable(context);
        int color = getConfessionHomeListItemColor(context);
        int bgColor = getConfessionHomeListItemBgColor(context);
        return new HomeListItem(ViewType.CONFESSION, context.getString(R.string.love_confession_new_line),
                -1, drawable, color, bgColor);
    }

    /**
     * Uses the CONFESSION icon, colour and background getters unchanged, so only the type
     * CONFESSION_APPROVE and the R.string.confession_approve label set this entry apart.
     */
    private static HomeListItem getConfessionApproverHomeListItem(Context context) {
        Drawable drawable = getConfessionHomeListItemDrawable(context);
        int color = getConfessionHomeListItemColor(context);
        int bgColor = getConfessionHomeListItemBgColor(context);
        return new HomeListItem(ViewType.CONFESSION_APPROVE, context.getString(R.string.confession_approve),
                -1, drawable, color, bgColor);
    }

    /**
     * Reached only through the HOME case of getHomeListItemDrawable, because getHomeListItem has
     * no HOME case.
     */
    private static Drawable getHomeHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_home_black_24dp),
                getHomeHomeListItemColor(context));
    }
    
    /**
     * The tinted helpers follow one pattern: load the resource through DrawableUtils.getDrawable,
     * then pass it to applyTint with the entry's own foreground colour getter, so the icon matches
     * the color field.
     */
    private static Drawable getFareHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_rupee_indian),
                getFareHomeListItemColor(context));
    }

    private static Drawable getRouteHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_navigation_black_24dp),
                getRouteHomeListItemColor(context));
    }

    private static Drawable getMapHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_map_black_24dp),
                getMapHomeListItemColor(context));
    }

    private static Drawable getUpcomingMetroHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_transform_black_24dp),
                getUpcomingMetroHomeListItemColor(context));
    }

    private static Drawable getCardRechargeHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_payment_black_24dp),
                getCardRechargeHomeListItemColor(context));
    }

    /**
     * Not passed through applyTint, so ic_mirror is returned exactly as DrawableUtils.getDrawable
     * loads it.
     */
    private static Drawable getMirrorHomeListItemDrawable(Context context) {
        return DrawableUtils.getDrawable(context, R.drawable.ic_mirror);
    }

    private static Drawable getPremiumHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_stars_black_24dp),
                getPremiumHomeListItemColor(context));
    }

    /**
     * Called only from getSettingsHomeListItem, since the icon-only lookup has no SETTINGS case.
     */
    private static Drawable getSettingsHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_settings_black_24dp),
                getSettingsHomeListItemColor(context));
    }

    private static Drawable getNearestMetroHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_location_on_black_24dp),
                getNearestMetroHomeListItemColor(context));
    }

    private static Drawable getParkingHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_directions_car_black_24dp),
                getParkingHomeListItemColor(context));
    }

    private static Drawable getGateHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_directions_black_24dp),
                getGateHomeListItemColor(context));
    }

    private static Drawable getFirstLastMetroHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_access_time_black_24dp),
                getFirstLastMetroHomeListItemColor(context));
    }

    private static Drawable getRateHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_thumb_up_black_24dp),
                getRateHomeListItemColor(context));
    }

    private static Drawable getAboutHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_people_black_24dp),
                getAboutHomeListItemColor(context));
    }

    /**
     * Called only from getFeedbackHomeListItem, for the same reason as the settings icon.
     */
    private static Drawable getFeedbackHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_email_black_24dp),
                getFeedbackHomeListItemColor(context));
    }

    private static Drawable getExitHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_cancel_black_24dp),
                getExitHomeListItemColor(context));
    }

    /**
     * Also supplies the CONFESSION_APPROVE entry's icon, so both entries show the same pink-tinted
     * ic_favorite icon.
     */
    private static Drawable getConfessionHomeListItemDrawable(Context context) {
        return DrawableUtils.applyTint(DrawableUtils.getDrawable(context, R.drawable.ic_favorite_black_24dp),
                getConfessionHomeListItemColor(context));
    }

    /**
     * Each colour getter resolves its colour resource through Resources.getColor and returns the
     * packed ARGB int, which the factories store directly and the drawable helpers use as the
     * tint.
     */
    private static int getHomeHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_indigo_500);
    }
    
    private static int getFareHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_amber_600);
    }

    private static int getRouteHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_blue_500);
    }

    private static int getMapHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_green_500);
    }

    private static int getUpcomingMetroHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_brown_500);
    }

    private static int getCardRechargeHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_deep_orange_500);
    }

    /**
     * Stored as the MIRROR entry's color, but no code here applies it to that entry's icon.
     */
    private static int getMirrorHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_yellow_500);
    }

    private static int getPremiumHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_deep_orange_300);
    }

    private static int getSettingsHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_blue_grey_500);
    }

    /**
     * The 900 shade is darker than the 500 used by most entries, so text or tint drawn in this
     * colour is darker than the other entries.
     */
    private static int getNearestMetroHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_light_green_900);
    }

    private static int getParkingHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_deep_purple_500);
    }

    private static int getGateHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_orange_500);
    }

    private static int getFirstLastMetroHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_teal_500);
    }

    private static int getRateHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_yellow_700);
    }

    private static int getAboutHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_light_blue_500);
    }

    private static int getFeedbackHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_cyan_500);
    }

    private static int getExitHomeListItemColor(Context context) {
        // Together with PREMIUM's deep orange 300, this is one of the few foregrounds that use a
        // 300 shade.
        return context.getResources().getColor(R.color.material_red_300);
    }

    private static int getConfessionHomeListItemColor(Context context) {
        return context.getResources().getColor(R.color.material_pink_400);
    }

    /**
     * The background getters feed the last constructor argument, imageBgColor, and each returns
     * the pale partner of its entry's foreground; HOME's is indigo 100 against indigo 500.
     */
    private static int getHomeHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_indigo_100);
    }

    private static int getFareHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_amber_100);
    }

    private static int getRouteHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_blue_100);
    }

    private static int getMapHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_green_100);
    }

    private static int getUpcomingMetroHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_brown_100);
    }

    private static int getCardRechargeHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_deep_orange_100);
    }

    /**
     * Returns material_blue_100, the same value as ROUTE's background, so changing one of these
     * resources changes neither the other nor this getter.
     */
    private static int getMirrorHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_blue_100);
    }

    /**
     * Yellow 300; every other background getter returns a 100 shade.
     */
    private static int getPremiumHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_yellow_300);
    }

    private static int getSettingsHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_blue_grey_100);
    }

    private static int getNearestMetroHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_light_green_100);
    }

    private static int getParkingHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_deep_purple_100);
    }

    private static int getGateHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_orange_100);
    }

    private static int getFirstLastMetroHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_teal_100);
    }

    /**
     * RATE's yellow 100 is the third yellow in use, after MIRROR's yellow 500 foreground and
     * PREMIUM's yellow 300 background.
     */
    private static int getRateHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_yellow_100);
    }

    private static int getAboutHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_light_blue_100);
    }

    private static int getFeedbackHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_cyan_100);
    }

    private static int getExitHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_red_100);
    }

    /**
     * Also the CONFESSION_APPROVE background, because getConfessionApproverHomeListItem calls this
     * getter.
     */
    private static int getConfessionHomeListItemBgColor(Context context) {
        return context.getResources().getColor(R.color.material_pink_100);
    }


}
