/*
 * An account-switch event built on SetAccountEvent. After access or sign-in succeeds through
 * super, it deletes the folder with id 0L. Cancelling notifies an optional listener.
 */
package ru.pelraro.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AuthDialogInvoker;
import ru.pelraro.logic.content.SetAccountEvent;

/**
 * Event used to inform the data manager about user's action to switch account
 */
public class SwitchAccountEvent extends SetAccountEvent<Activity> {

    private static final long serialVersionUID = -4559533904620414283L;

    /**
     * Transient, so it is not serialized and is null after deserialization; onCancelButtonClick
     * checks for that.
     */
    private transient AccountCanceledListener accountCanceledListener;

    public SwitchAccountEvent(Activity context, AuthDialogInvoker invoker, AccountCanceledListener listener,
                              @NonNull MailboxProfile mailboxProfile) {
        super(context, invoker, mailboxProfile);
        accountCanceledListener = listener;
    }

    @Override
    public void access(AccessCallBackHolder requester) throws AccessibilityException {
        // The super access runs first; if it throws AccessibilityException, the folder deletion is
        // skipped.
        super.access(requester);
        getDataManager().deleteFolderById(0L);
    }

    @Override
    public void onCancelButtonClick() {
        // The listener is told only after the super cancel handling has finished.
        super.onCancelButtonClick();
        if (accountCanceledListener != null) {
            accountCanceledListener.onAccountCanceled();
        }
    }

    @Override
    public void onSignInButtonClick() {
        super.onSignInButtonClick();
        // Same deletion as in access, done after the super sign-in handling.
        getDataManager().deleteFolderById(0L);
    }
}
