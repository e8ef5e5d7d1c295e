/*
 * Selection dialog offering three actions for one mailbox, sign in, disconnect and cancel, with
 * the login shown in the title. createArguments puts the actions, the formatted title and the
 * login into the arguments, and the base class presents the actions. configureResultIntent adds
 * the login to the result the base builds for the chosen item. The dialog is made non-cancelable,
 * so back presses and outside touches do not dismiss it.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * This dialog asks the user which action to perform when the credentials of an account
 * need to be updated, and returns the chosen action together with the login
 * to the fragment that initiated this dialog
 */
public class UpdateCredentialsDialog extends ArraySelectionDialog {

    /**
     * Each constant pairs a label resource with a tag resource. getId returns the ordinal, so
     * SIGN_IN is 0, DISCONNECT is 1 and CANCEL is 2, and reordering the constants changes these
     * ids.
     */
    public enum UpdateCredentialsActions implements ArraySelectionDialog.ActionEnum {
        SIGN_IN(R.string.sign_in, R.string.tag_sign_in),
        DISCONNECT(R.string.update_credentials_dialog_disconnect, R.string.tag_disconnect),
        CANCEL(com.vk.qr.R.string.cancel, R.string.tag_cancel);

        int resId;
        int tagResId;

        UpdateCredentialsActions(int resId, int tagTesId) {
            this.resId = resId;
            this.tagResId = tagTesId;
        }

        @Override
        public int getId() {
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return 0;
        }

        @Override
        public String toString(Context context) {
            return context.getResources().getString(resId);
        }

        @Override
        public String getTag(Context context) {
            return context.getResources().getString(tagResId);
        }
    }

    protected static Bundle createArguments(Context context, MailboxProfile mailboxProfile) {
        Bundle arguments = new Bundle();
        // values() returns a fresh array of enum constants, which can be stored as a Serializable.
        arguments.putSerializable("actions", UpdateCredentialsActions.values());
        arguments.putString("title_string", context.getString(
                R.string.update_credentials_dialog_title, mailboxProfile.getLogin()));
        // Stored with putSerializable but read back with getString; a String value works with
        // both.
        arguments.putSerializable("login", mailboxProfile.getLogin());
        return arguments;
    }

    public static UpdateCredentialsDialog newInstance(Context context, MailboxProfile mailboxProfile) {
        UpdateCredentialsDialog dialog = new UpdateCredentialsDialog();
        dialog.setArguments(createArguments(context, mailboxProfile));
        return dialog;
    }

    @Override
    protected void configureResultIntent(Intent data, int itemId) {
        // The base fills the intent first, and the login is then added on top.
        super.configureResultIntent(data, itemId);
        data.putExtra("login", getArguments().getString("login"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both flags are set after super, so these settings are the last ones applied to the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
