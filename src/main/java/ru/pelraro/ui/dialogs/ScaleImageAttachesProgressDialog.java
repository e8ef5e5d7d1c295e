/*
 * Progress dialog shown while image attachments are scaled. Cancelling it forwards to the
 * Cancelable that the caller set, if any.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.uikit.dialog.ProgressDialog;

public class ScaleImageAttachesProgressDialog extends SimpleProgressDialog {

    /**
     * Set only through setCancelable and kept out of the arguments, so it is null after recreation
     * and cancelling then does nothing.
     */
    private Cancelable cancelable;

    public static ScaleImageAttachesProgressDialog newInstance(Context context) {
        ScaleImageAttachesProgressDialog res = new ScaleImageAttachesProgressDialog();
        res.setArguments(createMessageArguments(context.getString(R.string.send_mail_scale_image_attachments_progress)));
        return res;
    }

    @Override
    protected ProgressDialog createDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = super.createDialog(savedInstanceState);
        // Touching outside the progress dialog does not cancel the scaling.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public void setCancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
