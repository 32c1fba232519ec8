/*
 * Turns the Intent that launched the app into the Intent to start next. getDeeplinkType reads the
 * deep_link_dst extra as a DeepLinkType name and falls back to OPEN_NORMAL. getDeepLinkIntent maps
 * that type to one of three targets: a home-screen Intent for a view, the store launch Intent, or
 * an Intent viewing the URL held in the deep_link_url extra. The source Intent's extras are passed
 * to the home screen so the chosen view can read them.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.utils.google_play.GooglePlayUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;

public class DeepLinkHelper {
  public static String TAG = "DeepLinkHelper";

  /**
   * The extra under this key holds a DeepLinkType constant name.
   */
  public static String KEY_DEEP_LINK_DST = "deep_link_dst";
  /**
   * Extra holding the address opened for OPEN_URL.
   */
  public static String KEY_DEEP_LINK_URL = "deep_link_url";

  /**
   * A null intent or one without extras returns OPEN_NORMAL before the Bundle overload runs, since
   * that overload reads the bundle directly.
   */
  public static DeepLinkType getDeeplinkType(Intent intent) {
    if (intent == null || intent.getExtras() == null) {
      return DeepLinkType.OPEN_NORMAL;
    }
    return getDeeplinkType(intent.getExtras());
  }

  /**
   * The value must match a constant name exactly, case included. "OPEN_MAP" works, while
   * "open_map" is recorded to Crashlytics as a non-fatal and treated as OPEN_NORMAL. A missing key
   * is only logged, not recorded.
   */
  public static DeepLinkType getDeeplinkType(Bundle bundle) {
    String deepLinkValue = bundle.getString(KEY_DEEP_LINK_DST);
    if (deepLinkValue == null) {
      deepLinkValue = DeepLinkType.OPEN_NORMAL.toString();
      Logger.log(TAG, "Empty Deep Link");
    }
    try {
      return DeepLinkType.valueOf(deepLinkValue);
    } catch (IllegalArgumentException e) {
      FirebaseCrashlytics.getInstance().recordException(
          new Exception("Invalid Deep Link Destination = " + deepLinkValue));
    }
    return DeepLinkType.OPEN_NORMAL;
  }

  static public Intent getDeepLinkIntent(Context context, DeepLinkType deepLinkType, Intent srcIntent) {
    Intent returnIntent = null;

    // srcIntent is dereferenced here, so it must not be null. An empty Bundle stands in when there
    // are no extras, so home intents always receive one.
    Bundle bundle = srcIntent.getExtras() != null ? srcIntent.getExtras() : new Bundle();

    // A null type opens HOME, the same as OPEN_NORMAL.
    if (deepLinkType == null) {
      return HomeActivity.getHomeDeeplinkIntent(context,
          ViewType.HOME, bundle);
    } else {
      switch (deepLinkType) {
        case OPEN_FARE:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.FARE, bundle);
          break;
        case OPEN_ROUTE:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.ROUTE, bundle);
          break;
        case OPEN_MAP:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.MAP, bundle);
          break;
        case OPEN_FIRST_LAST_METRO:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.FIRST_LAST_METRO, bundle);
          break;
        case OPEN_CONFESSIONS:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.CONFESSION, bundle);
          break;
        case OPEN_CONFESSIONS_COMPOSE:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.CONFESSION_COMPOSE, bundle);
          break;
        case OPEN_CONFESSIONS_APPROVE:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.CONFESSION_APPROVE, bundle);
          break;
        case OPEN_UPCOMING_METRO:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.UPCOMING_METRO, bundle);
          break;
        case OPEN_RATE_APP:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.RATE, bundle);
          break;
        case OPEN_PARKING:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.PARKING, bundle);
          break;
        case OPEN_ABOUT:
          returnIntent = HomeActivity.getHomeDeeplinkIntent(context,
              ViewType.ABOUT, bundle);
          break;
        // The store Intent is built from the context alone; the source extras are not passed on.
        case OPEN_UPGRADE:
          returnIntent = GooglePlayUtils.getLaunchMarketIntent(context);
          break;
        // returnIntent stays null when the url extra is missing or empty, so callers get null back
        // for that case.
        case OPEN_URL:
          if (srcIntent != null && srcIntent.getExtras() != null) {

            String url = srcIntent.getStringExtra(KEY_DEEP_LINK_URL);
            if (!TextUtils.isEmpty(url)) {
              returnIntent =
                  GooglePlayUtils.getViewUrlIntent(url);
            }
          }
          break;
        // OPEN_NORMAL, and any constant without its own case, opens HOME with the forwarded
        // extras.
        case OPEN_NORMAL:
        default:
          returnIntent =
              HomeActivity.getHomeDeeplinkIntent(context, ViewType.HOME, bundle);
          break;
      }
    }

    return returnIntent;
  }
}
