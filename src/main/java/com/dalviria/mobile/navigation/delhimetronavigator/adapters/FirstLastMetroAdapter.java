/*
 * Supplies a view pager with detail fragments built from one FirstLastMetroResult: position 0 gets
 * the first-metro detail list and position 1 the last-metro list, each handed to a new
 * FirstLastMetroDetailFragment as arguments through getBundle. The page count comes from the
 * constructor, not from the result, so it has to agree with the two positions getItem handles.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroResult;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.FirstLastMetroDetailFragment;

import java.util.ArrayList;

public class FirstLastMetroAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported by getCount; getItem builds pages only for positions 0 and 1 and returns null for
     * any other position.
     */
    int mNumOfTabs;
    private FirstLastMetroResult mFirstLastMetroResult;

    public FirstLastMetroAdapter(FragmentManager fm, int NumOfTabs, FirstLastMetroResult firstLastMetroResult) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.mFirstLastMetroResult = firstLastMetroResult;
    }

    /**
     * Packs a metro type label and a detail list under fixed keys; for example, position 1 yields
     * type KEY_LAST_METRO_DETAIL with the lastMetroDetail list.
     */
    private Bundle getBundle(String metroType,
                             ArrayList<FirstLastMetroDetail> firstLastMetroDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_METRO_TYPE", metroType);
        bundle.putParcelableArrayList("KEY_FIRST_LAST_METRO_DETAIL", firstLastMetroDetails);
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a fresh fragment, and all of its data travels in its arguments.
        switch (position) {
            case 0:
                FirstLastMetroDetailFragment tab1 = new FirstLastMetroDetailFragment();
                tab1.setArguments(getBundle("KEY_FIRST_METRO_DETAIL",
                        mFirstLastMetroResult.firstMetroDetail));
                return tab1;
            case 1:
                FirstLastMetroDetailFragment tab2 = new FirstLastMetroDetailFragment();
                tab2.setArguments(getBundle("KEY_LAST_METRO_DETAIL",
                        mFirstLastMetroResult.lastMetroDetail));
                return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
