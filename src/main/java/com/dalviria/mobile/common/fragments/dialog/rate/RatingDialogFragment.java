/*
 * Shows a cancelable dialog holding a single RatingBar and reports the user's pick to up to two
 * RatingListener hosts, the attached Activity and the parent Fragment. onAttach captures whichever
 * hosts implement the interface, the bar's change callback dismisses the dialog and forwards the
 * rating with the fragment's arguments, and onDetach drops both references.
 */
package com.dalviria.mobile.common.fragments.dialog.rate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class RatingDialogFragment extends DialogFragment {

    public static final String TAG = RatingDialogFragment.class.getSimpleName();
    public RatingListener mActivityRatingListener;
    public RatingListener mParentRatingListener;

    public RatingDialogFragment() {
    }

    /**
     * The bundle becomes the fragment arguments, so it is kept across fragment recreation and
     * handed back unchanged to each listener.
     */
    public static RatingDialogFragment newInstance(Bundle bundle) {
        RatingDialogFragment rateDialog = new RatingDialogFragment();
        rateDialog.setArguments(bundle);
        return rateDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog rankDialog = new Dialog(getActivity());
        rankDialog.setContentView(R.layout.dialog_rating);
        rankDialog.setCancelable(true);
        RatingBar ratingBar = rankDialog.findViewById(R.id.ratingBar);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Dismissing first means the first change to the bar closes the dialog; the float
                // rating is cast to int, so 3.5 stars is reported as 3.
                rankDialog.dismiss();
                if (mActivityRatingListener != null) {
                    mActivityRatingListener.onRating((int) rating,getArguments());
                }
                if (mParentRatingListener!= null) {
                    mParentRatingListener.onRating((int) rating, getArguments());
                }
            }
        });
        return rankDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof RatingListener) {
            mActivityRatingListener = (RatingListener) context;
        }

        // getParentFragment is null when an Activity hosts the dialog directly, so the instanceof
        // test fails and only the Activity listener can be set.
        if (getParentFragment() instanceof RatingListener ) {
            mParentRatingListener = (RatingListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityRatingListener = null;
        mParentRatingListener = null;
    }
}
