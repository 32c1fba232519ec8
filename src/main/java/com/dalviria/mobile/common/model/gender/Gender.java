/*
 * Maps gender strings to enum values. isMale and isFemale compare without regard to case, while
 * getGender parses with exact case and falls back to Unknown.
 */
package com.dalviria.mobile.common.model.gender;

import android.text.TextUtils;

import com.dalviria.mobile.common.logs.Logger;

/**
 * Enumeration describing gender options
 */

public enum Gender {
    Male,
    Female,
    Others,
    Unknown,
    All;

    public static final String TAG = "Gender";

    public static boolean isMale(String gender) {
        return Male.toString().equalsIgnoreCase(gender);
    }

    public static boolean isFemale(String gender) {
        return Female.toString().equalsIgnoreCase(gender);
    }

    /**
     * Null or empty input returns Unknown without logging. A name that is not an exact constant,
     * such as "male", is logged and also yields Unknown.
     */
    public static Gender getGender(String gender) {
        Gender result = Unknown;
        if (TextUtils.isEmpty(gender)) {
            return result;
        }
        try {
            result = Gender.valueOf(gender);
        } catch (IllegalArgumentException e) {
            Logger.log(TAG, "Unknown Gender = " + gender);
        }

        return result;
    }

    /**
     * Others, Unknown and All each map to Unknown.
     */
    public static Gender getOpposite(Gender gender) {
        switch (gender) {
            case Male:
                return Female;

            case Female:
                return Male;

            default:
                return Unknown;
        }
    }
}
