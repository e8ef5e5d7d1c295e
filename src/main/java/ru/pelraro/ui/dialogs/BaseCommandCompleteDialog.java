/*
 * Progress dialog that runs a command while it is shown. onAttach fixes the request code and
 * fetches the CommonDataManager. onCreate calls executeCommand only for a fresh instance, and
 * onCreateDialog shows the message taken from the arguments. Subclasses implement executeCommand
 * and may use getDataManager there.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.StringRes;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.uikit.dialog.ProgressDialog;

public abstract class BaseCommandCompleteDialog extends AbstractAccessDialogFragment {

    private CommonDataManager dataManager;

    public static Bundle createArguments(@StringRes int titleId, @StringRes int messageId) {
        Bundle args = new Bundle();
        args.putInt("title", titleId);
        args.putInt("message_id", messageId);
        return args;
    }

    protected static Bundle createArgumentsWithText(@StringRes int titleId, String message) {
        Bundle result = new Bundle();
        result.putInt("title", titleId);
        result.putString("message_text", message);
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        // This runs before super.onAttach, and the target request code is used only when no
        // request code has been set.
        if (getRequestCode() == RequestCode.UNKNOWN) {
            setRequestCode2(RequestCode.from(getTargetRequestCode()));
        }
        super.onAttach(activity);
        // Fetched on attach, so it is ready when onCreate calls executeCommand.
        dataManager = CommonDataManager.getInstance(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog skips the command, so recreation does not run it twice.
        if (null == savedInstanceState) {
            executeCommand();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int messageId;
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // -1 is the sentinel: createArgumentsWithText stores no message_id, so the message_text
        // string is shown instead.
        messageId = getArguments().getInt("message_id", -1);
        dialog.setMessage(messageId != -1 ? getString(messageId) : getArguments().getString("message_text"));
        // Neither factory sets "cancelable", so the dialog cannot be cancelled unless the
        // arguments add that key.
        setCancelable(getArguments().getBoolean("cancelable", false));
        return dialog.getDialog();
    }

    protected abstract void executeCommand();

    protected CommonDataManager getDataManager() {
        return dataManager;
    }
}
