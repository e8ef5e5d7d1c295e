/*
 * An EditTextPreference whose OK button refuses blank text. After the dialog opens, the positive
 * button gets a new click handler. It shows a toast and keeps the dialog open for text that is
 * null, empty or only whitespace. Otherwise it dismisses the dialog and reports a positive close.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public class ValidatedTextPreference extends EditTextPreference {
    public ValidatedTextPreference(Context context) {
        super(context);
    }

    /**
     * Works with both the uikit AlertDialog and the platform AlertDialog, and returns null for any
     * other dialog type.
     */
    private Button getOkButton() {
        Button okButton = null;
        if (getDialog() instanceof AlertDialog) {
            okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (getDialog() instanceof android.app.AlertDialog) {
            okButton = ((android.app.AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        }

        return okButton;
    }

    boolean isValidText(String s) {
        if (s != null) {
            // Trimming makes "   " as invalid as "" or null.
            s = s.trim();
        }

        return !TextUtils.isEmpty(s);
    }

    @Override
    protected void showDialog(Bundle state) {
        // The superclass must create and show the dialog first, or there is no button to find.
        super.showDialog(state);

        getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the button's listener means the dialog no longer closes on its own.
                // This handler closes it only on valid text and calls onDialogClosed(true) itself.
                if (!isValidText(getText())) {
                    String message = getContext().getString(R.string.file_log_wrong_path);
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                } else {
                    getDialog().dismiss();
                    onDialogClosed(true);
                }
            }
        });
    }
}
