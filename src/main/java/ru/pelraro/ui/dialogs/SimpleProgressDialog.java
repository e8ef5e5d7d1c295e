/*
 * Builds an indeterminate, cancelable progress dialog whose theme and message come from its
 * argument Bundle. The static factories write the "extra_theme" or "message" key, and createDialog
 * reads them back when the dialog is built. With no theme it passes null, and with no message it
 * shows the loading string. Cancelling the dialog posts an empty fragment result to the parent
 * fragment manager under the CANCEL_LOADING request code, for whatever listener is registered
 * under that key.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.fly.app.mail.R;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.uikit.dialog.ProgressDialog;

public class SimpleProgressDialog extends ProgressDialogFragment {

    @NonNull
    public static SimpleProgressDialog newInstanceWithTheme(@StyleRes Integer theme) {
        SimpleProgressDialog fragment = new SimpleProgressDialog();
        Bundle bundle = new Bundle();
        // A null theme leaves the key absent, which createDialog reads as no theme at all rather
        // than as theme 0.
        if (theme != null) {
            bundle.putInt("extra_theme", theme);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public static SimpleProgressDialog newInstanceWithMessage(String message) {
        SimpleProgressDialog fragment = new SimpleProgressDialog();
        fragment.setArguments(createMessageArguments(message));
        return fragment;
    }

    private void applyMessage(ProgressDialog progressDialog) {
        // A missing Bundle, a missing key and an empty string all fall back to the loading text.
        // For example, a dialog made by newInstanceWithTheme stores no message, so it always shows
        // the loading string.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("message"))) {
            progressDialog.setMessage(getArguments().getString("message"));
        } else {
            progressDialog.setMessage(getResources().getText(R.string.loading));
        }
    }

    @NonNull
    public static Bundle createMessageArguments(@NonNull String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        return bundle;
    }

    @Override
    protected ProgressDialog createDialog(Bundle savedInstanceState) {
        // containsKey is checked first because getInt returns 0 for a missing key; without the
        // check an unthemed dialog would get theme 0 instead of null.
        Integer theme = getArguments() != null && getArguments().containsKey("extra_theme") ? Integer.valueOf(getArguments().getInt("extra_theme")) : null;
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), 0, theme);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(true);
        applyMessage(progressDialog);
        return progressDialog;
    }

    @Override
    protected void onCancelRequested() {
        // Bundle.EMPTY carries no data, so the request-code key alone signals the cancel.
        getParentFragmentManager().setFragmentResult(RequestCode.CANCEL_LOADING.toString(), Bundle.EMPTY);
    }
}
