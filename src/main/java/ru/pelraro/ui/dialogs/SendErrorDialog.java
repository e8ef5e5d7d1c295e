/*
 * Error dialog that shows the "message" argument under the app name title, with an OK button that
 * only closes it.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.AlertDialog;

public class SendErrorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by super is discarded, and the one from the builder is returned.
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        return builder
                .setMessage(getArguments().getString("message"))
                .setTitle(com.vk.search.R.string.app_name)
                .setPositiveButton(R.string.ok, null)
                .create()
                .getDialog();
    }
}
