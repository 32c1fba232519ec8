/*
 * Assembles a VersionInfo holding two dialog descriptions used to block app versions. The soft
 * block has Skip and Update buttons; the hard block labels only Update. Each pairs a
 * BackendDialogFragment ID with fixed titles, messages and labels, plus the version list read from
 * RemoteConfig. Only the versions come from remote configuration.
 */
package com.dalviria.mobile.common.utils.versioninfo;

import com.dalviria.mobile.common.fragments.backend.BackendDialogFragment;
import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;
import com.dalviria.mobile.common.model.dialog.backend.DialogDetail;
import com.dalviria.mobile.common.model.version_info.VersionInfo;
import com.dalviria.mobile.common.utils.config.RemoteConfig;

public class VersionInfoUtils {
    /**
     * Builds a new instance on every call, reading the soft and hard version lists from
     * RemoteConfig at that moment.
     */
    public static VersionInfo getInstance(RemoteConfig remoteConfig) {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.backendDialogDetailSoftBlock = getSoftBackendDialogDetail(remoteConfig);
        versionInfo.backendDialogDetailHardBlock = getHardBackendDialogDetail(remoteConfig);
        return versionInfo;
    }

    private static BackendDialogDetail getSoftBackendDialogDetail(RemoteConfig remoteConfig) {
        BackendDialogDetail backendDialogDetail = new BackendDialogDetail();
        backendDialogDetail.id = BackendDialogFragment.ID_SOFT_BLOCK;
        backendDialogDetail.dialogDetail = getSoftDialogDetail();
        // The soft block's version list comes from RemoteConfig as it stands at this call.
        backendDialogDetail.versions = remoteConfig.getSoftBlock();
        return backendDialogDetail;
    }

    private static DialogDetail getSoftDialogDetail() {
        DialogDetail dialogDetail = new DialogDetail();
        dialogDetail.cancelBtnLabel = "Skip";
        // Neither dialog sets an image URL.
        dialogDetail.imgUrl = null;
        // The soft block is also non-cancellable; only its labelled cancel button sets it apart
        // from the hard block.
        dialogDetail.isCancellable = false;
        dialogDetail.msg = "New Update is available.Please update the app from play store.";
        dialogDetail.okBtnLabel = "Update";
        dialogDetail.title = "New Update Available";
        return dialogDetail;
    }

    private static BackendDialogDetail getHardBackendDialogDetail(RemoteConfig remoteConfig) {
        BackendDialogDetail backendDialogDetail = new BackendDialogDetail();
        backendDialogDetail.id = BackendDialogFragment.ID_HARD_BLOCK;
        backendDialogDetail.dialogDetail = getHardDialogDetail();
        // The hard block's version list comes from RemoteConfig as it stands at this call.
        backendDialogDetail.versions = remoteConfig.getHardBlock();
        return backendDialogDetail;
    }

    private static DialogDetail getHardDialogDetail() {
        DialogDetail dialogDetail = new DialogDetail();
        // A null cancel label leaves Update as the only labelled button.
        dialogDetail.cancelBtnLabel = null;
        dialogDetail.imgUrl = null;
        dialogDetail.isCancellable = false;
        dialogDetail.msg = "This version of the app is no longer supported. Please update the app from play store.";
        dialogDetail.okBtnLabel = "Update";
        dialogDetail.title = "Unsupported Version";
        return dialogDetail;
    }
}
