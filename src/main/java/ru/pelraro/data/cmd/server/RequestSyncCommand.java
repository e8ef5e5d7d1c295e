package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Asks the sync framework to run the sync adapter of an authority: once, or every given number of
 * seconds. Without an account the request goes to every account of the app.
 */
public class RequestSyncCommand extends Command<RequestSyncCommand.Params, CommandStatus<?>> {

    private final Context context;

    public RequestSyncCommand(Context context, Params params) {
        super(params);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        Params params = getParams();
        Account[] accounts = params.account != null
                ? new Account[]{params.account}
                : AccountManager.get(context).getAccountsByType("com.fly.app.mail");
        for (Account account : accounts) {
            if (params.periodSeconds > 0) {
                ContentResolver.addPeriodicSync(account, params.authority, params.extras, params.periodSeconds);
            } else {
                Bundle extras = new Bundle(params.extras);
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                ContentResolver.requestSync(account, params.authority, extras);
            }
        }
        return new CommandStatus.OK<>();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // a call to the sync framework; the sync groups that request it wait for it from the SYNC executor
        return selector.getExecutor("IPC");
    }

    public static class Params {
        @Nullable
        private final Account account;
        private final String authority;
        private final Bundle extras;
        private final long periodSeconds;

        public Params(@Nullable Account account, String authority, Bundle extras) {
            this(account, authority, extras, 0);
        }

        public Params(@Nullable Account account, String authority, Bundle extras, long periodSeconds) {
            this.account = account;
            this.authority = authority;
            this.extras = extras;
            this.periodSeconds = periodSeconds;
        }
    }
}
