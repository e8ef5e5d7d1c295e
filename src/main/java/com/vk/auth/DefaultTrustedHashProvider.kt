/*
 * Keeps one trusted hash in three places: a single-row SQLite table, the account data held by the
 * account manager repository, and a legacy "2fa" shared-preferences file that is only read and
 * cleared. Reads try preferences first, then the database, and copy a database hit into the
 * account data. If both are empty, reads fall back to the account data. Writes go to the account
 * data and the database. On construction, a task on the given executor copies any preferences
 * value into both current stores and then empties the preferences, so until that task runs, a read
 * can still be answered from preferences.
 */
package com.vk.auth

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import androidx.annotation.WorkerThread
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.main.TrustedHashProvider
import com.vk.core.extensions.getStringOrNull
import com.vk.dto.common.id.UserId
import com.vk.superapp.core.utils.WebLogger
import java.util.concurrent.ExecutorService

class DefaultTrustedHashProvider(
    private val appContext: Context,
    migrationExecutor: ExecutorService
) : TrustedHashProvider {

    /**
     * Each store is built on first access, so creating the provider opens no database, repository
     * or preferences file until a method or the migration task touches them.
     */
    private val databaseStorage by lazy { DatabaseTrustedHashStorage() }
    private val accountManagerStorage by lazy { AccountManagerTrustedHashStorage() }
    private val preferencesStorage by lazy { PreferencesTrustedHashStorage() }

    @WorkerThread
    override fun clearAll() {
        // The account manager store is cleared by writing null into a copy of its account data,
        // not by removing the account.
        accountManagerStorage.clear()
        databaseStorage.clear()
        preferencesStorage.clear()
    }

    @WorkerThread
    override fun get(): String? {
        // This takes priority because a value here means the migration task has not yet moved it.
        preferencesStorage.get()?.let { hash ->
            return hash
        }
        databaseStorage.get()?.let { hash ->
            // Кешируем хеш в аккаунт менеджере
            accountManagerStorage.setHash(hash)
            return hash
        }
        // Reached only when neither preferences nor the database holds a value; gives null when
        // there is no repository or no account data.
        return accountManagerStorage.get()
    }

    @WorkerThread
    override fun save(uid: UserId, trustedHash: String?) {
        // Both current stores get the same value; a null hash becomes a null field in the account
        // data and a row with a null column in the database, and get() reads both as absent.
        accountManagerStorage.setHash(trustedHash)
        databaseStorage.setHash(trustedHash)
    }

    // Moves a hash left in the deprecated preferences into the current storages
    private fun migrateHash(provider: DefaultTrustedHashProvider) {
        // Preferences are cleared only after both copies are written, so if a write throws, the
        // legacy value survives for the next migration attempt.
        val hash = provider.preferencesStorage.get()
        if (hash != null) {
            provider.databaseStorage.setHash(hash)
            provider.accountManagerStorage.setHash(hash)
            provider.preferencesStorage.clear()
        }
    }

    /**
     * Shared contract of the three stores; get returns null when nothing is stored.
     */
    private interface TrustedHashStorage {

        fun get(): String?
        fun setHash(hash: String?)
        fun clear()
    }

    private inner class AccountManagerTrustedHashStorage : TrustedHashStorage {

        /**
         * Resolved once per store instance; when it is null, every operation in this class does
         * nothing and get returns null.
         */
        private val repository: AccountManagerRepository? = AccountManagerFactory().repository { appContext }

        override fun get(): String? {
            val accountInfo = repository?.getAccountData()
            return accountInfo?.trustedHash
        }

        override fun setHash(hash: String?) {
            // A hash is stored only if account data already exists; with no account there is
            // nothing to copy, and nothing is written.
            repository?.getAccountData()?.copy(trustedHash = hash)?.let {
                repository.updateData(it)
            }
        }

        override fun clear() {
            repository?.getAccountData()?.copy(trustedHash = null)?.let {
                repository.updateData(it)
            }
        }
    }

    private inner class PreferencesTrustedHashStorage : TrustedHashStorage {

        private val preferences by lazy {
            appContext.getSharedPreferences("2fa", Context.MODE_PRIVATE)
        }

        private val preferenceKey by lazy { "trusted_hash" }

        override fun get(): String? {
            return preferences.getString(preferenceKey, null)
        }

        override fun setHash(hash: String?) {
            throw NotImplementedError("It is deprecated")
        }

        override fun clear() {
            // Empties the whole preferences file, not only the hash key.
            preferences.edit().clear().apply()
        }
    }

    private inner class DatabaseTrustedHashStorage : TrustedHashStorage {

        private val dbHelper by lazy { DbHelper(appContext) }

        /**
         * Any failure to open or read the database is logged and turned into null, so the
         * provider's get() falls through to the account data.
         */
        override fun get(): String? {
            return try {
                readHash()
            } catch (t: Throwable) {
                WebLogger.e(t)
                null
            }
        }

        override fun setHash(hash: String?) {
            val values = ContentValues().apply {
                // A fixed _ID of 1 combined with replace keeps the table at one row: a second save
                // overwrites row 1 instead of adding row 2.
                put(BaseColumns._ID, 1)
                put(DbHelper.Constants.COLUMN_NAME_TRUSTED_HASH, hash)
            }
            dbHelper.writableDatabase.let {
                it.replace(DbHelper.Constants.TABLE_NAME, null, values)
            }
        }

        override fun clear() {
            dbHelper.writableDatabase.let {
                // Deletes every row; the table and the database file remain.
                it.delete(DbHelper.Constants.TABLE_NAME, null, null)
            }
        }

        /**
         * Reads whichever row the cursor returns first; with the single-row scheme kept by
         * setHash, that is row 1. `use` closes the cursor.
         */
        private fun readHash(): String? {
            return dbHelper.readableDatabase.let { db ->
                db.query(
                    DbHelper.Constants.TABLE_NAME,
                    arrayOf(
                        BaseColumns._ID,
                        DbHelper.Constants.COLUMN_NAME_TRUSTED_HASH
                    ),
                    null,
                    null,
                    null,
                    null,
                    null
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getStringOrNull(DbHelper.Constants.COLUMN_NAME_TRUSTED_HASH)
                    } else {
                        null
                    }
                }
            }
        }
    }

    private class DbHelper(context: Context) : SQLiteOpenHelper(
        context,
        Constants.DB_NAME,
        null,
        Constants.VERSION
    ) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(Constants.SQL_CREATE_TABLE)
        }

        /**
         * Any version change drops and recreates the table, losing a stored hash.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL(Constants.SQL_DROP_TABLE)
            db.execSQL(Constants.SQL_CREATE_TABLE)
        }

        object Constants : BaseColumns {

            // DB params
            const val VERSION = 1 // Increase db version when structure is changed
            const val DB_NAME = "2fa.db"
            const val TABLE_NAME = "trusted_hashes"

            // Columns
            const val COLUMN_NAME_TRUSTED_HASH = "trusted_hash"

            // Queries
            const val SQL_DROP_TABLE = "DROP TABLE IF EXISTS $TABLE_NAME"
            val SQL_CREATE_TABLE: String =
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME (\n" +
                    "    ${BaseColumns._ID} INTEGER PRIMARY KEY,\n" +
                    "    $COLUMN_NAME_TRUSTED_HASH TEXT\n" +
                    ") "
        }
    }

    /**
     * Runs after the property initializers above; the task receives this provider, so migration
     * may run on the executor's thread while the provider is already in use.
     */
    init {
        migrationExecutor.execute {
            migrateHash(/* provider = */ this)
        }
    }
}
