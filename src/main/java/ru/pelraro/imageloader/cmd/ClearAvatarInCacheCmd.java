package ru.pelraro.imageloader.cmd;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.imageloader.UpdatedImagesInfo;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Marks the account's own avatar images as updated, so the next load of each skips the cached copy
 * and fetches it again.
 */
public class ClearAvatarInCacheCmd extends Command<ClearAvatarInCacheCmd.Params, Void> {

    private final Context context;

    public ClearAvatarInCacheCmd(Context context, Params params) {
        super(params);
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        Params params = getParams();
        Cursor cursor = ImageParametersTable.getProvider(context)
                .query(null, "account = ? AND avatar_email = ?", new String[]{params.accountName, params.accountName}, null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                params.updatedImagesInfo.markUpdated(ImageParametersTable.fromCursor(cursor).getKey());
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
        final String accountName;
        final GlideDiskLruCacheWrapper diskCache;
        final UpdatedImagesInfo updatedImagesInfo;

        public Params(String accountName, GlideDiskLruCacheWrapper diskCache, UpdatedImagesInfo updatedImagesInfo) {
            this.accountName = accountName;
            this.diskCache = diskCache;
            this.updatedImagesInfo = updatedImagesInfo;
        }
    }
}
