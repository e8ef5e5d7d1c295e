/*
 * Pairs each given account with the password the account manager holds for it, running on the IPC
 * executor. The accounts list is the command's params, and the context kept by the constructor
 * reaches the account manager wrapper. Accounts without a usable password are left out of the
 * result.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.content.AccountAndPassword;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ConcatAccountAndPasswordCommand extends Command<List<Account>, List<AccountAndPassword>> {

    @Nullable
    @Override
    protected List<AccountAndPassword> onExecute(ExecutorSelector executorSelector) {
        // Uses the context the constructor was given.
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(context);
        List<AccountAndPassword> accountsAndPasswords = new ArrayList<>();
        String password;
        // The output keeps the input order, and an empty account list yields an empty list rather
        // than null.
        for (Account account : getParams()) {
            password = wrapper.getPassword(account);
            // TextUtils.isEmpty counts both null and the empty string as empty, so accounts with
            // no stored password are skipped rather than paired with a blank.
            if (!TextUtils.isEmpty(password)) {
                accountsAndPasswords.add(new AccountAndPassword(account, password));
            }
        }
        return accountsAndPasswords;
    }

    private Context context;

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("IPC");
    }

    public ConcatAccountAndPasswordCommand(Context context, List<Account> accounts) {
        super(accounts);
        this.context = context;
    }
}
