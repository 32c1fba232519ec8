/*
 * Shows a non-cancellable dialog whose body is a RecyclerView listing progress messages under a
 * title. newInstance stores the title and items in the arguments, and onCreateDialog reads them
 * and builds the list view. update later replaces the shown list by swapping in a fresh adapter.
 * The dialog ignores the back key and outside touches, so the caller has to dismiss it.
 */
package com.dalviria.mobile.common.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

import java.util.ArrayList;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "ProgressDialogFragment";

    private static final String KEY_TITLE = "title";
    private static final String KEY_ITEMS = "items";

    /**
     * Replaced whole by onCreateDialog and update, while the adapter keeps whichever list it was
     * built with.
     */
    private ArrayList<ProgressItem> mItems = new ArrayList<>();
    private ProgressAdapter mAdapter;
    /**
     * Null until onCreateDialog runs, which lets update be called before the dialog exists.
     */
    private RecyclerView mRvProgress;

    public static ProgressDialogFragment newInstance(final String title, final ArrayList<ProgressItem> items) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putParcelableArrayList(KEY_ITEMS, items);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String title = getArguments().getString(KEY_TITLE, "");
        mItems = getArguments().getParcelableArrayList(KEY_ITEMS);
        // An adapter made by an earlier update is kept. So if update ran before the dialog was
        // built, the dialog shows those items rather than the ones from the arguments.
        if (mAdapter == null) {
            mAdapter = new ProgressAdapter(mItems);
        }

        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        mRvProgress = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        mRvProgress.setAdapter(mAdapter);
        mRvProgress.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setView(mRvProgress);
        builder.setTitle(title);

        // Create the AlertDialog object and return it
        Dialog progressDialog = builder.create();
        progressDialog.setTitle(title);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning true for every back-key event consumes it, so back never closes the progress
        // dialog.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return progressDialog;
    }

    public void update(final ArrayList<ProgressItem> items) {
        mItems = items;
        // Passing true to swapAdapter recycles the views made for the old adapter instead of
        // reusing them with the new one.
        mAdapter = new ProgressAdapter(mItems);
        if (mRvProgress != null) {
            mRvProgress.swapAdapter(mAdapter, true);
        }
    }
}
