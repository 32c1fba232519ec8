/*
 * Shows a web page inside a cancelable dialog. The caller builds the fragment arguments with
 * WebDialogHelper, onCreate reads the url from them, and onCreateDialog, which the DialogFragment
 * lifecycle runs after onCreate, inflates the web layout, configures the WebView and loads that
 * url. Link navigations stay inside the same WebView, and lifecycle steps and page loads are
 * logged.
 */
package com.dalviria.mobile.common.fragments.dialog.web;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class WebDialogFragment extends DialogFragment {


    public static final String TAG = WebDialogFragment.class.getSimpleName();

    private WebView mWebView;

    private String mUrl;

    public static WebDialogFragment newInstance(Bundle args) {
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a plain Dialog on the given context with the dialog_web layout; setCancelable(true)
     * lets the back key close it.
     */
    public static Dialog newDialogInstance(Context context, boolean cancelableOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_web);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate()");
        // Read here so the url is ready before onCreateDialog calls initView; if the key is
        // missing, Bundle.getString yields null and mUrl stays null.
        mUrl =  WebDialogHelper.getUrlFromBundle(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateDialog()");
        Dialog dialog = newDialogInstance( getActivity(), true);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.log(TAG, "onAttach()");

    }

    @Override public void onDetach() {
        super.onDetach();
        Logger.log(TAG, "onDetach()");
    }

    /**
     * Must run after setContentView, since the WebView is looked up in the dialog's inflated
     * layout.
     */
    private void initView(Dialog dialog) {
        Logger.log(TAG, "initView()");
        mWebView = dialog.findViewById(R.id.webview_dialog);
        WebSettings webSettings = mWebView.getSettings();
        // Built-in zoom enables pinch zooming, and the wide viewport makes the WebView honour the
        // page's viewport meta tag, so pages wider than the dialog can still be viewed and zoomed.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            // Loads the url in this WebView itself and marks the navigation as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Logger.log(TAG, "shouldOverrideUrlLoading url = " + url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log(TAG, "onPageStarted url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log(TAG, "onPageFinished url = " + url);
            }

            // This request-based overload only logs and returns the base WebViewClient decision,
            // instead of loading the url itself as the string overload above does.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.log(TAG, "shouldOverrideUrlLoading request = " + request);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebView.loadUrl(mUrl);
    }

}
