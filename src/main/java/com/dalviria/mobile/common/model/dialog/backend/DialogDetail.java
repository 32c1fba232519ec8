/*
 * Carries the title, message, image URL, button labels and cancellable flag for one dialog. Gson
 * fills it from backend JSON, and it can be passed between components as a Parcelable.
 */
package com.dalviria.mobile.common.model.dialog.backend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Backend Model to populate the various options in the dialogs to show to the user
 */

public class DialogDetail implements Parcelable {
    public DialogDetail() {

    }

    @Expose
    @SerializedName("img_url")
    public String imgUrl;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("ok_btn_label")
    public String okBtnLabel;

    @Expose
    @SerializedName("cancel_btn_label")
    public String cancelBtnLabel;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Stays true when the JSON omits is_cancellable, because Gson builds the object through the
     * no-argument constructor.
     */
    @Expose
    @SerializedName("is_cancellable")
    public boolean isCancellable = true;

    /**
     * Reads the five strings and isCancellable in the same order writeToParcel writes them.
     */
    protected DialogDetail(Parcel in) {
        imgUrl = in.readString();
        msg = in.readString();
        okBtnLabel = in.readString();
        cancelBtnLabel = in.readString();
        title = in.readString();
        // Booleans travel as one byte: any nonzero value reads as true, which matches the 1 or 0
        // written by writeToParcel.
        isCancellable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(msg);
        dest.writeString(okBtnLabel);
        dest.writeString(cancelBtnLabel);
        dest.writeString(title);
        dest.writeByte((byte) (isCancellable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances, including when BackendDialogDetail reads its
     * dialogDetail field with readParcelable.
     */
    public static final Creator<DialogDetail> CREATOR = new Creator<DialogDetail>() {
        @Override
        public DialogDetail createFromParcel(Parcel in) {
            return new DialogDetail(in);
        }

        @Override
        public DialogDetail[] newArray(int size) {
            return new DialogDetail[size];
        }
    };
}
