/*
 * Keeps a shared list of outstanding progress items and shows one child progress dialog, found by
 * ProgressDialogFragment.TAG, while any remain. showProgress adds an item and either adds the
 * dialog or hands the existing one the current list; hideProgress removes an item and hides the
 * dialog once the list is empty. onCreate must run before any of these calls, since it creates the
 * list and the Handler that subclasses use.
 */
package com.dalviria.mobile.common.fragments;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalviria.mobile.common.fragments.dialog.ProgressDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.ProgressItem;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.LanguageUtil;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {
    private ArrayList<ProgressItem> mProgressItems;
    private boolean mProgressDialogVisible;
    private boolean mIsHindiEnabled;
    protected Handler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mProgressItems = new ArrayList<>();

        mIsHindiEnabled = LanguageUtil.isHindiLanguageSelected();
    }
    /**
     * A dialog is only added or updated while the activity exists and is not finishing; otherwise
     * only the list changes.
     */
    public synchronized void showProgress(ProgressItem item) {
        this.mProgressItems.add(item);
        updateBgProgressDialog();
    }

    public synchronized void hideProgress(ProgressItem item) {
        // ArrayList.remove drops only the first equal entry, so an item shown twice needs two
        // hides before the dialog can go away.
        if(mProgressItems.contains(item)) {
            mProgressItems.remove(item);
        }
        if (mProgressItems.size() == 0) {
            hideProgressDialog();
        }
        else {
            updateBgProgressDialog();
        }
    }

    /*
    * Remove all the Progress Dialogs
     */
    public synchronized void clearAllProgress() {
        mProgressItems.clear();
        hideProgressDialog();
    }

    private void hideProgressDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                // Running the removal right away keeps a dialog shown next from being found here
                // and then removed.
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    private void updateBgProgressDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final String message = this.getString(R.string.loading);
            Fragment bgFragment = getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
            if (bgFragment == null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(ProgressDialogFragment.newInstance(message, mProgressItems), ProgressDialogFragment.TAG);
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, without throwing.
                fragmentTransaction.commitAllowingStateLoss();
                // Running the add at once makes the dialog findable by tag, so a second
                // showProgress right after updates it instead of adding another dialog.
                getChildFragmentManager().executePendingTransactions();
            }
            else {
                ((ProgressDialogFragment)bgFragment).update(mProgressItems);
            }
        }
    }

    /*
     * Returns whether Hindi was the selected app language when this fragment was created
     */
    public boolean isHindiEnabled() {
        return mIsHindiEnabled;
    }

}
