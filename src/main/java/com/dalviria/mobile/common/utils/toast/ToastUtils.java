/*
 * Shows toasts through StyleableToast in one of four predefined style resources, or as a loading
 * toast styled inline. showTime is passed straight through as the toast length, such as
 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Each method builds and shows its toast at once and
 * returns nothing.
 */
package com.dalviria.mobile.common.utils.toast;

import android.content.Context;
import android.graphics.Color;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

import io.github.muddz.styleabletoast.StyleableToast;

public class ToastUtils {
    public static void showErrorToast(Context context, String message, int showTime) {
        StyleableToast.makeText(context, message, showTime, R.style.StyleableToast_Error).show();
    }

    public static void showWarningToast(Context context, String message, int showTime) {
        StyleableToast.makeText(context, message, showTime, R.style.StyleableToast_Warning).show();
    }

    public static void showInfoToast(Context context, String message, int showTime) {
        StyleableToast.makeText(context, message, showTime, R.style.StyleableToast_Info).show();
    }
    public static void showSuccessToast(Context context, String message, int showTime) {
        StyleableToast.makeText(context, message, showTime, R.style.StyleableToast_Success).show();
    }
    /**
     * Unlike the other methods, this one styles the toast through the builder instead of a style
     * resource. It puts the same sync icon at both ends, uses white text and reads an indigo
     * background color from resources.
     */
    public static void showLoadingToast(Context context, String message, int showTime) {
        StyleableToast styleableToast = new StyleableToast.Builder(context)
                .length(showTime)
                .iconStart(R.drawable.ic_sync_white_24dp_raster)
                .iconEnd(R.drawable.ic_sync_white_24dp_raster)
                .text(message)
                .textColor(Color.WHITE)
                .backgroundColor(context.getResources().getColor(R.color.material_indigo_400))
                .build();
        styleableToast.show();
    }
}
