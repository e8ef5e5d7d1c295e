package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Stops the periodic local push check on every account of the app.
 */
public class CancelSyncLocalPushesCommand extends Command<Void, CommandStatus<?>> {

    private final Context context;

    public CancelSyncLocalPushesCommand(Context context) {
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        for (Account account : AccountManager.get(context).getAccountsByType("com.fly.app.mail")) {
            ContentResolver.removePeriodicSync(account, "com.fly.app.mail.local_pushes", new Bundle());
        }
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // a call to the sync framework, as RequestSyncCommand: the sync group that runs it waits for it
        return selector.getExecutor("IPC");
    }
}
