/*
 * Removes the account named by a login from the account manager, as a command that runs on the IPC
 * executor. Params carries the context used to reach the account manager wrapper and the login
 * that names the account.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

public class ClearAccountManagerCommand extends Command<ClearAccountManagerCommand.Params, Void> {

    private static final Log log = Log.getLog(ClearAccountManagerCommand.class);

    public static class Params {

        private final Context context;
        private final String login;

        public Params(Context context, String login) {
            this.context = context;
            this.login = login;
        }

        public Context getContext() {
            return context;
        }

        public String getLogin() {
            return login;
        }
    }

    public ClearAccountManagerCommand(Params params) {
        super(params);
    }

    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        // The account is identified by the login together with the fixed type string, and Account
        // equality depends on both, so the pair must match the stored account for removal to find
        // it.
        Account account = new Account(getParams().getLogin(), "com.fly.app.mail");
        // No callback or handler is passed and the outcome is not inspected, so the command
        // returns null whether or not an account was removed.
        Authenticator.getAccountManagerWrapper(getParams().getContext()).removeAccount2(account, null, null);
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("IPC");
    }
}
