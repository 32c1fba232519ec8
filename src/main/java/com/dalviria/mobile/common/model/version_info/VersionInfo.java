package com.dalviria.mobile.common.model.version_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;

/**
 * Backend model to drive the dialogs to control app's version
 */

public class VersionInfo {
    public VersionInfo() {
    }

    // Block on version, user has to upgrade to proceed to use the app
    @Expose
    @SerializedName("hard_block")
    public BackendDialogDetail backendDialogDetailHardBlock;

    // Nudge to upgrade
    @Expose
    @SerializedName("soft_block")
    public BackendDialogDetail backendDialogDetailSoftBlock;
}
