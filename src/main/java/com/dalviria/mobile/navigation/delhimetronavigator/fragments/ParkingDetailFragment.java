/*
 * Shows one vehicle type's parking fares as a tinted icon and seven labelled rows. onCreate reads
 * the icon resource id and a ParkingVehicleDetail from the fragment arguments, so the creator must
 * set both keys before the fragment is added. onCreateView binds each row's two text views through
 * its row container and then calls updateView. updateView fills the icon and every row, in a fixed
 * order, from the vehicle detail.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingVehicleDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.DrawableUtils;

public class ParkingDetailFragment extends Fragment {

    /**
     * Argument keys read in onCreate; callers use them to build the arguments Bundle.
     */
    public static final String KEY_PARKING_VEHICLE_DETAIL = "KEY_PARKING_VEHICLE_DETAIL";
    public static final String KEY_IMAGE_RES_ID = "KEY_IMAGE_RES_ID";

    private ParkingVehicleDetail mParkingVehicleDetail;
    private ImageView mVehicleType;

    /**
     * Falls back to -1 when the argument is absent, and is passed as is to
     * DrawableUtils.getDrawable.
     */
    private int mImageResId;

    /**
     * Each hour row is a container whose children share the ids hour_type and hour_fare. The text
     * views are therefore looked up within that row; a lookup from the root would return the same
     * first match for all seven rows.
     */
    private View mHour1;
    private TextView mHour1Type, mHour1Fare;

    private View mHour2;
    private TextView mHour2Type, mHour2Fare;

    private View mHour3;
    private TextView mHour3Type, mHour3Fare;

    private View mHour4;
    private TextView mHour4Type, mHour4Fare;

    private View mHour5;
    private TextView mHour5Type, mHour5Fare;

    private View mHour6;
    private TextView mHour6Type, mHour6Fare;

    private View mHour7;
    private TextView mHour7Type, mHour7Fare;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null here; the values are read once and kept only as fields.
        mImageResId = getArguments().getInt(KEY_IMAGE_RES_ID, -1);

        // The parcelable must carry non-null fare items for all seven periods, since updateView
        // dereferences each one.
        mParkingVehicleDetail = getArguments().getParcelable(KEY_PARKING_VEHICLE_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_parking_details, container, false);

        mVehicleType = (ImageView) rootView.findViewById(R.id.vehicle_type);
        mHour1 = rootView.findViewById(R.id.hour1);
        mHour1Type = (TextView) mHour1.findViewById(R.id.hour_type);
        mHour1Fare = (TextView) mHour1.findViewById(R.id.hour_fare);
        mHour2 = rootView.findViewById(R.id.hour2);
        mHour2Type = (TextView) mHour2.findViewById(R.id.hour_type);
        mHour2Fare = (TextView) mHour2.findViewById(R.id.hour_fare);
        mHour3 = rootView.findViewById(R.id.hour3);
        mHour3Type = (TextView) mHour3.findViewById(R.id.hour_type);
        mHour3Fare = (TextView) mHour3.findViewById(R.id.hour_fare);
        mHour4 = rootView.findViewById(R.id.hour4);
        mHour4Type = (TextView) mHour4.findViewById(R.id.hour_type);
        mHour4Fare = (TextView) mHour4.findViewById(R.id.hour_fare);
        mHour5 = rootView.findViewById(R.id.hour5);
        mHour5Type = (TextView) mHour5.findViewById(R.id.hour_type);
        mHour5Fare = (TextView) mHour5.findViewById(R.id.hour_fare);
        mHour6 = rootView.findViewById(R.id.hour6);
        mHour6Type = (TextView) mHour6.findViewById(R.id.hour_type);
        mHour6Fare = (TextView) mHour6.findViewById(R.id.hour_fare);
        mHour7 = rootView.findViewById(R.id.hour7);
        mHour7Type = (TextView) mHour7.findViewById(R.id.hour_type);
        mHour7Fare = (TextView) mHour7.findViewById(R.id.hour_fare);

        // Runs after every view is bound and after onCreate has set the detail and image id;
        // calling it earlier would hit null views.
        updateView();
        return rootView;
    }

    private void updateView() {
        // The drawable for mImageResId is tinted with colorPrimary before it is set on the icon
        // view.
        Drawable drawable = DrawableUtils.getDrawable(getActivity(), mImageResId);
        mVehicleType.setImageDrawable(DrawableUtils.applyTint(drawable, getResources().getColor
                (R.color.colorPrimary)));

        // Rows map in order: 1 up to 6 hours, 2 up to 12 hours, 3 more than 12 hours, 4 daily, 5
        // monthly, 6 night daily, 7 night monthly. Each fare is passed as the argument of the
        // parking_fare format string.
        mHour1Type.setText(R.string.up_to_6_hrs);
        mHour1Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemUpTo6Hr.fare));

        mHour2Type.setText(R.string.up_to_12_hrs);
        mHour2Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemUpTo12Hr.fare));

        mHour3Type.setText(R.string.more_than_12_hrs);
        mHour3Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemMoreThan12Hr.fare));

        mHour4Type.setText(R.string.daily);
        mHour4Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemDaily.fare));

        mHour5Type.setText(R.string.monthly);
        mHour5Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemMonthly.fare));

        mHour6Type.setText(R.string.night_charges_daily);
        mHour6Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemNightDaily.fare));

        mHour7Type.setText(R.string.night_charges_monthly);
        mHour7Fare.setText(getString(R.string.parking_fare, mParkingVehicleDetail
                .parkingHourItemNightMonthly.fare));
    }
}
