package com.dalviria.mobile.navigation.delhimetronavigator.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableUtils {

    public static Drawable applyTint(Drawable drawable, int color) {
        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state, and wrap lets the tint work on older platform versions.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        // The wrapper holds the tint on older platforms, so it is what gets drawn.
        return drawable;
    }

    public static Drawable getDrawable(Context context, int id) {
        // Vector resources are inflated through the compat class, and it can return null when
        // inflation fails.
        return VectorDrawableCompat.create(context.getResources(), id, null);
    }
}
