/*
 * Builds an AlertDialogImpl, applies the params to its controller, then sets cancel behaviour and
 * listeners on the Dialog itself.
 */
package ru.pelraro.uikit.dialog;

import android.content.DialogInterface;

public class PreLollipopDialogCreator implements AlertDialogCreator {

    @Override
    public AlertDialog create(int themeResId, AlertController.AlertParams params) {
        AlertDialogImpl dialog = new AlertDialogImpl(params.context, themeResId, false);
        params.apply(dialog.alertController);
        dialog.setCancelable(params.cancelable);
        // Touching outside cancels only cancelable dialogs; a null key listener leaves the
        // dialog's current one in place.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.setOnDismissListener(params.onDismissListener);
        DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

}
