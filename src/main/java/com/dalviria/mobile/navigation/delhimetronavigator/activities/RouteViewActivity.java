/*
 * Hosts the route screen as one fragment in the route content frame and gives that fragment the
 * launching intent's extras as its arguments. setFragment reuses a fragment already registered
 * under the fragment's tag, such as one restored after recreation, and builds a new one only when
 * none is found.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalviria.mobile.common.activities.BaseActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.RouteViewFragment;

public class RouteViewActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_view);
        setFragment();
    }

    /**
     * The replace puts the fragment back under the same tag, so the next lookup, for example after
     * a rotation, finds it and does not stack a second copy.
     */
    public void setFragment(){
        String tag = RouteViewFragment.TAG;
        Fragment fragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            try {
                fragment = RouteViewFragment.class.newInstance();
                // Only a newly built fragment gets the extras. A restored one keeps the arguments
                // it already had.
                fragment.setArguments(getIntent().getExtras());
            } catch (java.lang.InstantiationException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (IllegalAccessException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.route_content_frame, fragment, tag);
        // Commits even after the activity state was saved, where a plain commit would throw. The
        // change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
