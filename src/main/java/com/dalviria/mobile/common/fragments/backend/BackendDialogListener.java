/*
 * Callbacks through which BackendDialogFragment reports which button was pressed, passing the
 * dialog's detail back.
 */
package com.dalviria.mobile.common.fragments.backend;

import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;

public interface BackendDialogListener {
    void onClickCancel(BackendDialogDetail backendDialogDetail);
    void onClickOk(BackendDialogDetail backendDialogDetail);
}
