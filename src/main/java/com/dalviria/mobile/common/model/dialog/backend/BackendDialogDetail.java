/*
 * Holds a backend dialog, filled by Gson, along with the comma-separated list of app versions it
 * applies to. isVersionApplicable checks a version name against that list. The Parcelable methods
 * let the object pass between Android components.
 */
package com.dalviria.mobile.common.model.dialog.backend;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Backend Database object to show various kinds of dialog
 */

public class BackendDialogDetail implements Parcelable {
    public static final String DELIMITER = ",";

    public BackendDialogDetail() {
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("dialog_detail")
    public DialogDetail dialogDetail;

    @Expose
    @SerializedName("versions")
    public String versions;

    /**
     * Returns true only when versionName exactly equals one comma-separated entry, and returns
     * false when versions is null or empty. Only the whole string is trimmed, so for versions
     * "1.0, 1.1" the second entry is " 1.1", which does not equal "1.1".
     */
    public boolean isVersionApplicable(String versionName) {
        if(TextUtils.isEmpty(versions)) {
            return false;
        }

        String[] versionArray = versions.trim().split(DELIMITER);
        for (String version : versionArray) {
            if(version.equals(versionName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fields are read in the order writeToParcel writes them, so changing one side requires the
     * same change to the other.
     */
    protected BackendDialogDetail(Parcel in) {
        id = in.readString();
        dialogDetail = in.readParcelable(DialogDetail.class.getClassLoader());
        versions = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(dialogDetail, flags);
        dest.writeString(versions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackendDialogDetail> CREATOR = new Creator<BackendDialogDetail>() {
        @Override
        public BackendDialogDetail createFromParcel(Parcel in) {
            return new BackendDialogDetail(in);
        }

        @Override
        public BackendDialogDetail[] newArray(int size) {
            return new BackendDialogDetail[size];
        }
    };
}
