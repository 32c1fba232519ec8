/*
 * Builds the preference summary by using the declared summary as a format pattern for the current
 * text. For example, a summary of "Name: %s" with text "abc" shows "Name: abc".
 */
package com.dalviria.mobile.common.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

/**
 * EditTextPreference whose summary shows the current text
 */

public class SummaryPreviewEditTextPreference extends EditTextPreference {

    public SummaryPreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SummaryPreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SummaryPreviewEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryPreviewEditTextPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        CharSequence superSummary = super.getSummary();
        String summary = superSummary == null ? null : superSummary.toString();
        // A null or empty summary falls back to the summary_profile_name_empty string, and the
        // text is not shown.
        if (TextUtils.isEmpty(summary)) {
            return getContext().getString(R.string.summary_profile_name_empty);
        }
        // When getText is null, %s prints "null", and a pattern with no format specifier ignores
        // the text.
        return String.format(summary, getText());
    }
}
