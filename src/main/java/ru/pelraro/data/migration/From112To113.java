/*
 * Builds, for each account, the set of folder ids to push. It starts with all folders of the
 * account from the database, then removes the folders saved in the account's excluded-folders
 * preference and four fixed ids. The result is written to both the push-folders and
 * default-push-folders keys in the default SharedPreferences, with keys taken from
 * AccountFoldersPushFiltersKeyStore. Preferences are the only output; the database is only read.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.AccountFoldersPushFiltersKeyStore;

public class From112To113 extends MigrationWithContext implements Migration {
    private List<String> getFolderIds(SQLiteDatabase database, String accountId) {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Folder ids are read as longs and turned into strings, so they compare equal to the
            // strings stored in the preference sets.
            cursor = database.rawQuery("select _id from folder where account = ?", new String[]{accountId});
            // On an empty result moveToFirst leaves isAfterLast true, so the loop does not run and
            // an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(String.valueOf(cursor.getLong(0)));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private List<String> getAccountIds(SQLiteDatabase database) {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select _id from accounts", new String[]{});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(cursor.getString(0));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        List<String> accounts = getAccountIds(db);
        for (String account : accounts) {
            List<String> allFolderIds = getFolderIds(db, account);
            AccountFoldersPushFiltersKeyStore key = new AccountFoldersPushFiltersKeyStore(account);
            // An account without the excluded key gets an empty set, so no folder is dropped at
            // this step.
            Set<String> excludedIds = settings.getStringSet(key.getExcludedFoldersKey(), new HashSet<String>());
            for (String excludedId : excludedIds) {
                // Ids in the excluded set that match no folder of this account are ignored by
                // remove.
                allFolderIds.remove(excludedId);
            }
            allFolderIds.remove("950");
            allFolderIds.remove("500000");
            allFolderIds.remove("500001");
            allFolderIds.remove("500002");
            // Each edit is applied asynchronously. Copying into a new HashSet gives each key its
            // own set holding the same ids.
            settings.edit().putStringSet(key.getPushFoldersKey(), new HashSet<>(allFolderIds)).apply();
            settings.edit().putStringSet(key.getDefaultPushFoldersKey(), new HashSet<>(allFolderIds)).apply();
        }
    }

    protected From112To113(Context context) {
        super(context);
    }
}
