/*
 * Indeterminate circular progress spinner in the CircleProgressDialog style. The user can dismiss
 * it with back or by tapping outside it.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fly.app.mail.R;

import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "CircleProgressDialogFragment", logLevel = Level.D)
public class CircleProgressDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), 0, R.style.CircleProgressDialog);
        // Cancelling is enabled both from back and from touches outside the dialog.
        dialog.setCancelable(true);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog.getDialog();
    }

}
