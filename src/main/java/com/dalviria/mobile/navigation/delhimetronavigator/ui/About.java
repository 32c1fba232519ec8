/*
 * Sets the about layout and places one AboutFragment in its frame. The fragment's developer
 * callback is answered with a long info toast.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.dalviria.mobile.common.activities.BaseActivity;
import com.dalviria.mobile.common.utils.toast.ToastUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.AboutFragment;

/*
 * Shows the app's About screen.
 */
public class About extends BaseActivity implements AboutFragment.OnDeveloperClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager restores the fragment under its tag, so this check
		// stops a second copy from being added.
		if (fragmentManager.findFragmentByTag(AboutFragment.TAG) == null) {
			fragmentManager.beginTransaction()
					.replace(R.id.about_content_frame, new AboutFragment(), AboutFragment.TAG)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onDeveloperClick(String message) {
		ToastUtils.showInfoToast(this, message, Toast.LENGTH_LONG);
	}
}
