/*
 * Hosts the station search fragment and returns the station the user picks to the activity that
 * started it. setFragment reuses a fragment found under the fragment's tag, or builds a new one
 * with no arguments, and places it in the search frame. onSearchClick, the
 * StationSearchClickListener callback, sets RESULT_OK with the station under KEY_STATION and
 * finishes.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.common.activities.BaseActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.StationSearchClickListener;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.StationSearchFragment;

public class StationSearchActivity extends BaseActivity implements StationSearchClickListener {

    /**
     * Key under which the caller reads the chosen Station from the result intent. putExtra accepts
     * it only as a Parcelable or Serializable value.
     */
    public static final String KEY_STATION = "station";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_search);
        setFragment();
    }

    public void setFragment(){
        String tag = StationSearchFragment.TAG;
        Fragment fragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment found under the tag, for example one restored after rotation, is reused so
        // its search state survives.
        if (fragment == null) {
            try {
                fragment = StationSearchFragment.class.newInstance();
            } catch (java.lang.InstantiationException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (IllegalAccessException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_content_frame, fragment, tag);
        // Commits even after the activity state was saved, where a plain commit would throw. The
        // change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onSearchClick(Station station) {
        Intent intent = new Intent();
        intent.putExtra(KEY_STATION, station);
        // The result must be set before finish so the caller receives the station.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
