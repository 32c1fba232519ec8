/*
 * Shows the metro map as a zoomable image in a WebView, with banner and interstitial ads supplied
 * through AdsFragment. onCreate records a page view, and onCreateView inflates the layout, loads
 * the map and starts ad loading. onActivityCreated sets the action bar title. The ad hooks return
 * map-specific ad unit ids from string resources, and the video hooks return null.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;

/**
 * Class containing details for Map Fragment.
 */
public class MapFragment extends AdsFragment {

    public static final String TAG = MapFragment.class.getSimpleName();
    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_map, container,
                false);
        // The map and the ads need only the inflated root view, so both are set up before it is
        // returned.
        setMap(rootView);
        initAdViewBanner(rootView);
        loadAdBanner(false);
        loadAdInterstitial(false);
        return rootView;
    }

    /**
     * Renders the bundled metro_map_simple.png centred in an HTML page. Built-in zoom and a wide
     * viewport let the user pinch into the map, and the 5 percent initial scale shows it zoomed
     * out at first.
     */
    public void setMap(View rootView) {
        WebView webView = (WebView) rootView.findViewById(R.id.webview_map);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setInitialScale(5);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        String html = "<html> <div align=\"center\">  <img src=\""
                + "file:///android_asset/" + "metro_map_simple.png" + "\" /> </div> </html>";
        webView.loadDataWithBaseURL("fake://fake.com", html, "text/html",
                "utf-8", "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the host is an AppCompatActivity, since only that type offers
        // getSupportActionBar.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.map));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is tracked once per fragment creation, not each time the view is
        // recreated.
        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.MAP.toString());
    }

    @Override
    protected AdType getBannerType() {
        return AdType.BANNER;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_map_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_map_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_map_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_map_ad_unit_id);
    }

    /**
     * The interstitial ids come from the exit-map resources, and isInterstitialEnabled returns
     * true for this screen.
     */
    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_map_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_map_ad_unit_id);
    }

    /**
     * No video ad units are used on the map screen, so both video hooks return null.
     */
    @Override
    protected String getAdUnitAdcolonyVideo() {
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }

    /**
     * Banners, interstitials and backfill are all switched on for the map screen.
     */
    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    @Override
    protected boolean isBackFillEnabled() {
        return true;
    }
}
