/*
 * Feeds a view pager with ParkingDetailFragment pages for cars, two-wheelers and cycles. Each page
 * takes one vehicle detail from a shared ParkingResult plus an icon resource. getItem builds a
 * fresh fragment on every call and attaches arguments from getBundle. The page count is supplied
 * separately by the caller, so it has to agree with the three positions handled.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingVehicleDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.ParkingDetailFragment;

public class ParkingAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned by getCount; getItem returns null for any position other than 0, 1 or 2.
     */
    int mNumOfTabs;
    private ParkingResult mParkingResult;

    public ParkingAdapter(FragmentManager fm, int NumOfTabs, ParkingResult parkingResult) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.mParkingResult = parkingResult;
    }

    /**
     * Bundles an icon resource id and a single Parcelable vehicle detail under fixed keys, and the
     * fragment receives them through setArguments.
     */
    private Bundle getBundle(@DrawableRes int imageResId,
                             ParkingVehicleDetail parkingVehicleDetail) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_IMAGE_RES_ID", imageResId);
        bundle.putParcelable("KEY_PARKING_VEHICLE_DETAIL", parkingVehicleDetail);
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Position sets the tab order: 0 is car, 1 is two-wheeler and 2 is cycle, each with its
        // matching icon.
        switch (position) {
            case 0:
                ParkingDetailFragment tab1 = new ParkingDetailFragment();
                tab1.setArguments(getBundle(R.drawable.ic_directions_car_black_24dp,
                        mParkingResult.carVehicleDetail));
                return tab1;
            case 1:
                ParkingDetailFragment tab2 = new ParkingDetailFragment();
                tab2.setArguments(getBundle(R.drawable.ic_motorcycle_black_24dp,
                        mParkingResult.twoWheelerVehicleDetail));
                return tab2;
            case 2:
                ParkingDetailFragment tab3 = new ParkingDetailFragment();
                tab3.setArguments(getBundle(R.drawable.ic_directions_bike_black_24dp,
                        mParkingResult.cycleVehicleDetail));
                return tab3;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
