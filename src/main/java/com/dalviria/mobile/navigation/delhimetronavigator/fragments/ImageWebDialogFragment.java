/*
 * Shows a dialog, titled with the line-update string, whose body is an image bundled in the app
 * assets. The image is displayed by wrapping it in a centred HTML img tag inside a WebView.
 * showDialog is the entry point: it keeps at most one copy attached under TAG and puts the
 * transaction on the back stack. onCreateView then inflates the layout and hands the WebView to
 * setImage.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

/**
 * Class containing details of Image Web implementation.
 */
public class ImageWebDialogFragment extends DialogFragment {

    public static final String TAG = ImageWebDialogFragment.class.getSimpleName();

    public static ImageWebDialogFragment getInstance() {
        return new ImageWebDialogFragment();
    }

    /**
     * A fragment already added under TAG makes the call return early. One that is found but not
     * added is removed in the same transaction before the new dialog is shown, so repeated calls
     * do not stack dialogs.
     */
    public static void showDialog(FragmentManager fragmentManager) {

        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null && prev.isAdded()) {
            //Already shown
            Logger.log(TAG, "Dialog already added");
            return;
        } else {
            //Show Dialog
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (prev != null) {
                ft.remove(prev);
            }
            //Added so that BACK button dismisses dialog
            ft.addToBackStack(null);

            // Create and show the dialog.
            DialogFragment dialogFragment = getInstance();
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
            dialogFragment.show(ft, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout containing a title and body text.
        View v = inflater.inflate(R.layout.fragment_image_web_dialog,
                container, false);

        // Insert the web image in the WebView
        WebView webView = (WebView) v.findViewById(R.id.webview);


        // Set the dialog title.
        getDialog().setTitle(R.string.line_update);

        String url = "file:///android_asset/update.jpg";
        setImage(webView, url);
        return v;
    }

    /**
     * Turns on zoom and a wide viewport, makes the background transparent, hides the scroll bars
     * and sets a 5 percent initial scale so a large image starts zoomed out. It then loads a small
     * HTML page that centres the image at imageURL.
     */
    public void setImage(WebView webView, String imageURL) {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.getLoadsImagesAutomatically();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setInitialScale(5);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Any link followed in the page loads in this same WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        String htmlData = "<html> <div align=\"center\">  <img src=\""
                + imageURL + "\" /> </div> </html>";
        webView.loadDataWithBaseURL("fake://fake.com", htmlData, "text/html",
                "utf-8", "");
    }
}
