/*
 * Callback that receives the gender picked in GenderDialogFragment.
 */
package com.dalviria.mobile.common.fragments.dialog.gender;

import com.dalviria.mobile.common.model.gender.Gender;

public interface GenderListener {
    void onGenderSelected(Gender gender);
}
