/*
 * Progress dialog shown while debug info is collected. The caller hands over a Cancelable through
 * setCancelCommand, and cancelling the dialog passes the cancel on to it. Touches outside do not
 * cancel this dialog.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.uikit.dialog.ProgressDialog;

public class CollectingDebugInfoDialog extends SimpleProgressDialog {
    /**
     * This field is not saved in the instance state, so a recreated dialog has no command until
     * setCancelCommand is called again.
     */
    private Cancelable cancelable;


    public static CollectingDebugInfoDialog newInstance(final Context context) {
        final CollectingDebugInfoDialog fragment = new CollectingDebugInfoDialog();
        fragment.setArguments(createMessageArguments(context.getString(R.string.send_mail_collecting_debug_info)));
        return fragment;
    }

    @Override
    protected ProgressDialog createDialog(Bundle savedInstanceState) {
        final ProgressDialog result = super.createDialog(savedInstanceState);
        // Only the back action can cancel the dialog.
        result.setCanceledOnTouchOutside(false);
        return result;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Without a command, cancelling does nothing further here; super.onCancel is not called.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public void setCancelCommand(final Cancelable cancelable) {
        this.cancelable = cancelable;
    }

}
