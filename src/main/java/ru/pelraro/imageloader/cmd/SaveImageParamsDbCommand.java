/*
 * Persists a single ImageParameters record on the CACHE_IO executor by handing it to
 * ImageParametersTable.updateOrInsert; no result is returned.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Stores one ImageParameters row, inserting or updating as the table decides.
 */
public class SaveImageParamsDbCommand extends Command<ImageParameters, Void> {

    private Context context;

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        ImageParametersTable.updateOrInsert(context, getParams());
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }

    public SaveImageParamsDbCommand(Context context, ImageParameters params) {
        super(params);
        // The application context is kept instead of the caller's, so the command does not hold on
        // to a shorter-lived context while it waits on its executor.
        this.context = context.getApplicationContext();
    }

}
