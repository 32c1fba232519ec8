/*
 * Shows the gender picker as the dialog for a preference and saves the chosen gender under that
 * preference's key. The value is written from the listener and not in onDialogClosed, which does
 * nothing.
 */
package com.dalviria.mobile.common.preferences.gender;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.dalviria.mobile.common.fragments.dialog.gender.GenderDialogFragment;
import com.dalviria.mobile.common.fragments.dialog.gender.GenderListener;
import com.dalviria.mobile.common.model.gender.Gender;

/**
 * Preference dialog that lets the user pick a gender
 */

public class GenderPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {
    /**
     * Ignores the key and returns this fragment's own preference.
     */
    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GenderListener genderListener = new GenderListener() {
            @Override
            public void onGenderSelected(Gender gender) {
                String key = getPreference().getKey();
                // Stores the enum name, for example "Female", and commit writes it to disk before
                // returning.
                getPreference().getSharedPreferences().edit().putString(key, gender.toString()).commit();
            }
        };
        return GenderDialogFragment.newDialogInstance(getActivity(), null, genderListener, true);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
    }
}
