/*
 * Yes/No confirmation dialog. Subclasses supply the title and message resource ids and the
 * handlers that the two buttons call. The abstract methods are package-private, so subclasses must
 * be in this package.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public abstract class BaseClosingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitleRes(getTitleRes());
        builder.setMessageRes(getMessageRes());
        builder.setPositiveButtonText(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onYesClicked();
            }
        });
        builder.setNegativeButtonText(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNoClicked();
            }
        });
        // Cancelling with back or outside taps calls neither onYesClicked nor onNoClicked, since
        // only the buttons call them.
        builder.makeCancelable();
        return builder.create().getDialog();
    }

    abstract void onNoClicked();

    abstract void onYesClicked();

    abstract int getMessageRes();

    abstract int getTitleRes();
}
