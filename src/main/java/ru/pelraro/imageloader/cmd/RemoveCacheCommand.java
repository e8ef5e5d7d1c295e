package ru.pelraro.imageloader.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Drops the account's image cache and the stored parameters of its images.
 */
public class RemoveCacheCommand extends Command<String, Void> {

    private final Context context;
    private final GlideDiskLruCacheWrapper diskCache;

    public RemoveCacheCommand(Context context, String accountName, GlideDiskLruCacheWrapper diskCache) {
        super(accountName);
        this.context = context.getApplicationContext();
        this.diskCache = diskCache;
    }

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        diskCache.clearAccountCache(getParams());
        ImageParametersTable.getProvider(context).deleteBySelection("account = ?", new String[]{getParams()});
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("CACHE_IO");
    }
}
