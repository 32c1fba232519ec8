/*
 * Shows a dialog described by a BackendDialogDetail, which travels in the fragment arguments from
 * newInstance to onCreateDialog. onCreateDialog fills a custom layout with the detail's image,
 * title, message and up to two buttons. Each button hands the same detail back to the host
 * activity, when that activity implements BackendDialogListener, and then dismisses the fragment.
 * A detail marked not cancellable also blocks the back key and outside touches.
 */
package com.dalviria.mobile.common.fragments.backend;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.dalviria.mobile.common.model.dialog.backend.BackendDialogDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class BackendDialogFragment extends DialogFragment {

    public static final String TAG = "BackendDialogFragment";

    private static final String KEY_BACKEND_DIALOG_DETAIL = "backend_dialog_detail";

    public static final String ID_SOFT_BLOCK = "soft_block";
    public static final String ID_HARD_BLOCK = "hard_block";

    /**
     * Set in onActivityCreated only when the hosting activity implements the interface, and null
     * otherwise, so the click handlers check it before calling.
     */
    private BackendDialogListener mBackendDialogListener;

    /**
     * Use this factory rather than the constructor, because onCreateDialog reads the detail from
     * the arguments and cannot run without them.
     */
    public static BackendDialogFragment newInstance(final BackendDialogDetail backendDialogDetail) {
        BackendDialogFragment dlgFragment = new BackendDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BACKEND_DIALOG_DETAIL, backendDialogDetail);
        dlgFragment.setArguments(args);
        return dlgFragment;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Committing with state loss allowed means showing the dialog after the activity has saved
        // its state does not throw, but this transaction may then be missing when that state is
        // restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BackendDialogDetail backendDialogDetail = getArguments().getParcelable(KEY_BACKEND_DIALOG_DETAIL);
        String imgUrl = backendDialogDetail.dialogDetail.imgUrl;
        String title = backendDialogDetail.dialogDetail.title;
        String msg = backendDialogDetail.dialogDetail.msg;
        String okBtnLabel = backendDialogDetail.dialogDetail.okBtnLabel;
        String cancelBtnLabel = backendDialogDetail.dialogDetail.cancelBtnLabel;
        boolean isCancellable = backendDialogDetail.dialogDetail.isCancellable;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_backend, null);

        ImageView imgDlgIcon = dialogView.findViewById(R.id.img_dlg_icon);
        TextView txtDlgMsg = dialogView.findViewById(R.id.txt_dlg_msg);
        Button btnDlgOk = dialogView.findViewById(R.id.btn_dlg_ok);
        Button btnDlgCancel = dialogView.findViewById(R.id.btn_dlg_cancel);

        // A null or empty URL skips loading and leaves the icon as the layout defines it;
        // Glide.with(this) ties the request to this fragment's lifecycle.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(imgDlgIcon);
        }

        builder.setView(dialogView);
        builder.setTitle(title);

        builder.setCancelable(isCancellable);

        txtDlgMsg.setText(msg);

        // Each button appears only when its label is non-empty, so with both labels empty the
        // dialog shows no buttons at all.
        if (!TextUtils.isEmpty(okBtnLabel)) {
            btnDlgOk.setVisibility(View.VISIBLE);
            btnDlgOk.setText(okBtnLabel);
            btnDlgOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told before the dismiss and receives the very detail
                    // instance shown, so it can act on the detail's content.
                    if (mBackendDialogListener != null) {
                        mBackendDialogListener.onClickOk(backendDialogDetail);
                    }
                    BackendDialogFragment.this.dismiss();
                }
            });
        } else {
            btnDlgOk.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelBtnLabel)) {
            btnDlgCancel.setVisibility(View.VISIBLE);
            btnDlgCancel.setText(cancelBtnLabel);
            btnDlgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBackendDialogListener != null) {
                        mBackendDialogListener.onClickCancel(backendDialogDetail);
                    }
                    BackendDialogFragment.this.dismiss();
                }
            });
        } else {
            btnDlgCancel.setVisibility(View.GONE);
        }

        AlertDialog alertDialog = builder.create();

        // For a non-cancellable detail, outside touches are disabled as well, and the key listener
        // returns true for every back-key event, down and up, so back never closes the dialog
        // while other keys pass through.
        if (!isCancellable) {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return alertDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof BackendDialogListener) {
            mBackendDialogListener = (BackendDialogListener) getActivity();
        }
    }
}
