package com.dalviria.mobile.common.fragments.dialog.rate;

import android.os.Bundle;

/**
 * Callbacks for the calling Activity/Fragment which show Dialog.
 */
public interface RatingListener {

    /**
     * Receives the whole-star rating and the arguments the dialog was created with.
     */
    void onRating(int rating, Bundle bundle);
}
