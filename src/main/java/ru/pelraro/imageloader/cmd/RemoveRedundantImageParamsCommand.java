package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Deletes the account's stored image parameters that have expired; the next load of such an image
 * fetches it and stores fresh parameters.
 */
public class RemoveRedundantImageParamsCommand extends Command<RemoveRedundantImageParamsCommand.Params, Void> {

    private final Context context;

    public RemoveRedundantImageParamsCommand(Context context, Params params) {
        super(params);
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        Cursor cursor = ImageParametersTable.getProvider(context)
                .query(null, "account = ?", new String[]{getParams().accountName}, null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                ImageParameters parameters = ImageParametersTable.fromCursor(cursor);
                if (parameters.isExpired()) {
                    ImageParametersTable.getProvider(context).deleteByPath(parameters.getKey(), null, null);
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }

    public static class Params {
        final GlideDiskLruCacheWrapper diskCache;
        final String accountName;

        public Params(GlideDiskLruCacheWrapper diskCache, String accountName) {
            this.diskCache = diskCache;
            this.accountName = accountName;
        }
    }
}
