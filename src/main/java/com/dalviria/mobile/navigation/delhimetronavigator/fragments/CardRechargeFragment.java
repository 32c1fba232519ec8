/*
 * Shows a card recharge website in a WebView with JavaScript, zoom controls and a wide viewport,
 * while a progress dialog covers the loading. onCreateView inflates the layout and passes it to
 * setWebView. setWebView configures the view, starts loading and installs a client that keeps link
 * navigation inside the WebView and dismisses the dialog when a page finishes.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

@SuppressLint("SetJavaScriptEnabled")
public class CardRechargeFragment extends Fragment
{
    public static final String TAG = "CardRechargeFragment";

    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_card_recharge, container, false);
        setWebView(view);
        return view;
    }

    public void setWebView(View view)
    {
        mWebView = (WebView) view.findViewById(R.id.webview_card_recharge);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        // The dialog cannot be cancelled, so the user waits until onPageFinished dismisses it. It
        // is shown before loading starts.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Online Recharge");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The initial scale is a percentage; 5 starts the page zoomed far out, which works
        // together with the wide viewport setting.
        mWebView.setInitialScale(5);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.loadUrl("https://www.dmrcsmartcard.com");
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // The page can finish after the host activity is gone or finishing; in that case
                // the dismiss is skipped.
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        });
    }
}
