/*
 * Looks up the provider info for an account name through the credentials delegate. It returns the
 * info as OK, or IMAP_NOT_FOUND when none is known.
 */
package ru.pelraro.data.cmd.imap;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SelectImapProviderCmd extends Command<String, CommandStatus<SerializableProviderInfo>> {
    /**
     * A distinct ERROR subtype, so callers can tell a missing provider apart from other failures
     * by type.
     */
    public static class IMAP_NOT_FOUND extends CommandStatus.ERROR<SerializableProviderInfo> {
    }

    private final CredentialsResolveDelegate delegate;

    public SelectImapProviderCmd(CredentialsResolveDelegate delegate, String accountName) {
        super(accountName);
        this.delegate = delegate;
    }

    @Nullable
    @Override
    protected CommandStatus<SerializableProviderInfo> onExecute(ExecutorSelector executorSelector) {
        // The account is built with the same fixed type string as in ResolveCredentialsCommand.
        Account account = new Account(getParams(), "com.fly.app.mail");
        SerializableProviderInfo info = delegate.getProviderInfo(account);

        if (info != null) {
            return new CommandStatus.OK<>(info);
        }

        return new IMAP_NOT_FOUND();
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Runs on the executor registered under IPC.
        return executorSelector.getExecutor("IPC");
    }
}
