/*
 * Stores a mailbox profile's transport type as user data on the matching account in the account
 * manager, running on the IPC executor.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SaveTransportToAccountManagerCommand extends Command<MailboxProfile, EmptyResult> {

    private final Context context;

    public SaveTransportToAccountManagerCommand(Context context, MailboxProfile mailboxProfile) {
        super(mailboxProfile);
        this.context = context;
    }

    @Override
    protected EmptyResult onExecute(ExecutorSelector executorSelector) {
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(context);
        // The account is identified by the profile's login plus the fixed type string, and Account
        // equality depends on both.
        Account account = new Account(getParams().getLogin(), "com.fly.app.mail");
        // The enum constant's name() is stored as text under the transport_type key, so renaming a
        // constant changes the stored value that readers see.
        wrapper.setUserData(account, "transport_type", getParams().getTransportType().name());
        return new EmptyResult();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("IPC");
    }
}
