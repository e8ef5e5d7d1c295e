/*
 * Loads push filters exactly like LoadFiltersDbCommand but runs on the executor named SYNC.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SyncLoadFiltersDbCommand extends LoadFiltersDbCommand {

    public SyncLoadFiltersDbCommand(Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(@NonNull ExecutorSelector selector) {
        // Only the executor choice changes; the loading itself is inherited unchanged.
        return selector.getExecutor("SYNC");
    }
}
