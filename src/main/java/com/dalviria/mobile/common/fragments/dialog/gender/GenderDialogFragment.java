/*
 * Asks the user to pick male or female in a plain Dialog and reports the choice to up to two
 * listeners. newDialogInstance builds the dialog and can be used without the fragment. Used as a
 * fragment, the listeners are found in onAttach, from the host context and from the parent
 * fragment. onCreateDialog then passes them to that builder, always as not cancellable. Each
 * choice dismisses the dialog, then notifies the activity listener and then the parent listener,
 * so both can receive the same selection.
 */
package com.dalviria.mobile.common.fragments.dialog.gender;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class GenderDialogFragment extends DialogFragment {

    public static final String TAG = "GenderDialogFragment";

    /**
     * Filled in onAttach, which runs before onCreateDialog, and cleared in onDetach.
     */
    public GenderListener mActivityGenderListener;
    public GenderListener mParentGenderListener;

    public static GenderDialogFragment newInstance() {
        return new GenderDialogFragment();
    }

    /**
     * Either listener may be null and is then skipped. The dialog_gender layout must contain the
     * idMale and idFemale views for the click handlers to be attached.
     */
    public static Dialog newDialogInstance(final Context context, final GenderListener activityGenderListener, final GenderListener parentGenderListener, boolean isCancellable) {
        Dialog dialog = new  Dialog(context);
        dialog.setContentView(R.layout.dialog_gender);

        if (!isCancellable) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        LinearLayout maleLayout = dialog.findViewById(R.id.idMale);
        LinearLayout femaleLayout = dialog.findViewById(R.id.idFemale);
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (activityGenderListener != null) {
                    activityGenderListener.onGenderSelected(Gender.Male);
                }
                if (parentGenderListener != null) {
                    parentGenderListener.onGenderSelected(Gender.Male);
                }
            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (activityGenderListener != null) {
                    activityGenderListener.onGenderSelected(Gender.Female);
                }
                if (parentGenderListener != null) {
                    parentGenderListener.onGenderSelected(Gender.Female);
                }
            }
        });
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener fields are read once here and the click handlers keep those references, so
        // clearing the fields in onDetach does not change a dialog already built.
        return newDialogInstance(getActivity(), mActivityGenderListener, mParentGenderListener, false);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        if (context instanceof GenderListener) {
            mActivityGenderListener = (GenderListener) context;
        }

        // The two checks are independent, so when both the host activity and the parent fragment
        // implement GenderListener, each gets the callback.
        if (getParentFragment() instanceof GenderListener) {
            mParentGenderListener = (GenderListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityGenderListener = null;
        mParentGenderListener = null;
    }
}
