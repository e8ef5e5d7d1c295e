/*
 * Keeps a single process-wide encrypted string store. init must run once before any get, set,
 * clear or remove, because prefs stays unset until then. It may queue a legacy migration, and it
 * queues a warm-up on the given executor. Every accessor blocks on the pending migration first, so
 * callers never see data from before the migration.
 */
package com.vk.core.preference.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object EncryptedPreference {
    private val initLock = ReentrantLock()

    @Volatile
    var initDone: Boolean = false
        private set

    // Pending migration; reads and writes wait for it to finish.
    private var initFuture: Future<*>? = null

    lateinit var prefs: SharedPreferences

    fun init(context: Context, initExecutor: ExecutorService, migrate: Boolean) {
        initLock.withLock {
            // Repeat calls return here under the lock, so the migration and warm-up are queued
            // only on the first call.
            if (initDone) return

            val safePrefs = SafeEncryptedPreferences(context, FILE_NAME)

            if (migrate) {
                initFuture = initExecutor.submit {
                    migrateLegacyPrefs(context, safePrefs)
                }
            }

            initExecutor.submit {
                warmUpPrefs(safePrefs)
            }

            // prefs is assigned without waiting for either background task, and the warm-up is
            // never awaited.
            prefs = safePrefs

            initDone = true
        }
    }

    private fun migrateLegacyPrefs(context: Context, safePrefs: SafeEncryptedPreferences) {
        EncryptedPreferenceMigration(context)
            .migrate(FILE_NAME, { true }, safePrefs)
    }

    fun get(name: String): String? {
        // Future.get blocks until the migration ends, and it rethrows any migration failure as an
        // ExecutionException.
        initFuture?.get()
        return prefs.getString(name, null)
    }

    fun set(name: String, data: String?) {
        initFuture?.get()
        prefs.edit {
            // A null value removes the key rather than storing a null.
            if (data != null) {
                putString(name, data)
            } else {
                remove(name)
            }
        }
    }

    fun clear() {
        initFuture?.get()
        prefs.edit { clear() }
    }

    fun remove(name: String) = set(name, null)

    private fun warmUpPrefs(safePrefs: SafeEncryptedPreferences) {
        safePrefs.warmUp()
    }

    private const val FILE_NAME = "EncryptedPreference2"
}
