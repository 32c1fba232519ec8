/*
 * Shows the revised-fare overview layout as a dialog styled with CustomDialog. showDialog removes
 * any dialog already shown under TAG in the same transaction. It also adds the transaction to the
 * back stack, so pressing back closes the new dialog.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class FareDialogFragment extends DialogFragment
{
    public static final String TAG = "FareDialogFragment";

    public static FareDialogFragment getInstance()
    {
        return new FareDialogFragment();
    }

    /**
     * Removing the previous fragment first keeps only one fare dialog under TAG, even when this is
     * called several times in a row.
     */
    public static void showDialog(FragmentManager manager)
    {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(TAG);

        if (prev != null)
        {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        FareDialogFragment dialog = getInstance();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        dialog.show(transaction, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_fare_overview, container, false);
        // The title is set on the dialog window, which STYLE_NORMAL keeps, rather than in the
        // inflated layout.
        getDialog().setTitle(R.string.revised_fare_title);

        return view;
    }
}
