package ru.pelraro.imageloader.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Drops the stored image parameters of every account that is no longer signed in. Parameters
 * without an account are shared and stay.
 */
public class CleanupKeepingImageParamsForAccountsRemain extends Command<List<String>, Integer> {

    private final Context context;

    public CleanupKeepingImageParamsForAccountsRemain(Context context, Collection<String> remainingAccounts) {
        super(Collections.unmodifiableList(new ArrayList<>(remainingAccounts)));
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    protected Integer onExecute(ExecutorSelector executorSelector) {
        List<String> accounts = getParams();
        StringBuilder selection = new StringBuilder("account IS NOT NULL");
        if (!accounts.isEmpty()) {
            selection.append(" AND account NOT IN (");
            for (int i = 0; i < accounts.size(); i++) {
                selection.append(i == 0 ? "?" : ", ?");
            }
            selection.append(')');
        }
        return ImageParametersTable.getProvider(context)
                .deleteBySelection(selection.toString(), accounts.toArray(new String[0]));
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }
}
