/*
 * Holds one message string and carries it through a Parcel, so progress rows can be put in a
 * Bundle. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.dalviria.mobile.common.fragments.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pending piece of work shown as a row of the progress dialog.
 */
public class ProgressItem implements Parcelable {
    public String msg;

    public ProgressItem(String msg) {
        this.msg = msg;
    }

    /**
     * Fields are read in the order writeToParcel writes them, so a field added to one side needs
     * the same place on the other.
     */
    protected ProgressItem(Parcel in) {
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgressItem> CREATOR = new Creator<ProgressItem>() {
        @Override
        public ProgressItem createFromParcel(Parcel in) {
            return new ProgressItem(in);
        }

        @Override
        public ProgressItem[] newArray(int size) {
            return new ProgressItem[size];
        }
    };
}
