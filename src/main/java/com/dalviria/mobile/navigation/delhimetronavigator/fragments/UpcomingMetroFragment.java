/*
 * Shows the upcoming metro map image from app assets in a zoomable WebView and sets the action bar
 * title. It configures the AdsFragment base through its override hooks: banner and interstitial
 * are enabled with backfill on, ad unit IDs come from string resources, and no video units are
 * given. onCreateView sets up the banner view with the inflated root before requesting the banner
 * and interstitial loads.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.fragments.ads.AdsFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.Tracker;
import com.dalviria.mobile.navigation.delhimetronavigator.tracking.TrackerUtils;

public class UpcomingMetroFragment extends AdsFragment {

    public static final String TAG = "UpcomingMetroFragment";

    private Tracker mTracker;

    public UpcomingMetroFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view returned here is discarded; this fragment inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_upcoming_metro, container, false);
        setMap(rootView);

        initAdViewBanner(rootView);

        // load the ad unit request
        boolean backFetch = false;

        // The same false flag is passed to both the banner load and the interstitial load.
        loadAdBanner(backFetch);
        loadAdInterstitial(backFetch);
        return rootView;
    }

    public void setMap(View rootView) {

        WebView webView = (WebView) rootView.findViewById(R.id.webview_map);
        WebSettings webSettings = webView.getSettings();
        // Built-in zoom plus a wide viewport let the user pinch and pan across the large map
        // image.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The initial scale is a percentage, so 5 starts the map zoomed far out.
        webView.setInitialScale(5);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        String mapData = "<html> " +
                "<div align=\"center\"> " +
                " <img src=\"file:///android_asset/metro_map_upcoming.jpg\" /> " +
                "</div> " +
                "</html>";

        String mimeType = "text/html";
        String encoding = "utf-8";

        webView.loadDataWithBaseURL("fake://fake.com", mapData, mimeType, encoding, "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only when the host is an AppCompatActivity; other hosts keep their own
        // title.
        if (getActivity() instanceof AppCompatActivity) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.upcoming_metro));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTracker = new Tracker(getActivity());
        TrackerUtils.trackPageViewFirstLevel(mTracker, ViewType.UPCOMING_METRO.toString());
    }

    @Override
    protected AdType getBannerType() {
        return AdType.BANNER;
    }

    @Override
    protected boolean isBannerEnabled() {
        return true;
    }

    @Override
    protected boolean isInterstitialEnabled() {
        return true;
    }

    @Override
    protected String getAdUnitFbBanner() {
        return getString(R.string.fb_banner_normal_upcoming_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBanner() {
        return getString(R.string.admob_banner_normal_upcoming_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbBannerRectangle() {
        return getString(R.string.fb_banner_medium_rectangle_upcoming_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobBannerRectangle() {
        return getString(R.string.admob_banner_medium_rectangle_upcoming_ad_unit_id);
    }

    @Override
    protected String getAdUnitFbInterstitial() {
        return getString(R.string.fb_inter_exit_upcoming_ad_unit_id);
    }

    @Override
    protected String getAdUnitAdmobInterstitial() {
        return getString(R.string.admob_inter_exit_upcoming_ad_unit_id);
    }

    @Override
    protected boolean isBackFillEnabled() {
        return true;
    }

    @Override
    protected String getAdUnitAdcolonyVideo() {
        // Both video unit hooks return null, so the base class receives no video unit IDs.
        return null;
    }

    @Override
    protected String getAdUnitAdmobVideo() {
        return null;
    }
}
