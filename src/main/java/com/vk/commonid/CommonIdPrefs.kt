/*
 * Keeps the identifier and its dirty flag in preferences. When the stored value is empty, or when
 * it is dirty and the caller forces a refresh, it fetches a new one over IPC. getCommonId reads
 * the local value first, blocks on the IPC call, and writes the result back so that later reads
 * stay local.
 */
package com.vk.commonid

import android.content.Context
import androidx.annotation.WorkerThread
import com.vk.commonid.CommonIdProvider.Companion.PREFERENCE_SAK_COMMON_ID
import com.vk.commonid.client.CommonIdIPCProvider
import com.vk.core.preference.Preference
import io.reactivex.rxjava3.core.Single

internal class CommonIdPrefs(private val context: Context) : CommonIdStorage {
    @WorkerThread
    override fun getCommonId(force: Boolean, timeout: Long?): CommonId {
        var currentCommonId = localCommonId

        // Example: a stored ("abc", dirty=true) is returned unchanged when force is false and
        // refetched when force is true. An empty string is refetched whatever force is.
        if (currentCommonId.commonId.isEmpty() || (currentCommonId.isValueDirty && force)) {
            // blockingGet runs the callable on the calling thread and blocks it, hence the
            // worker-thread annotation; an exception from the IPC call propagates to the caller.
            currentCommonId = if (timeout != null) {
                Single.fromCallable {
                    CommonIdIPCProvider.getCommonIdIPC(context.applicationContext, timeout)
                }.blockingGet()
            } else {
                Single.fromCallable {
                    CommonIdIPCProvider.getCommonIdIPC(context.applicationContext)
                }.blockingGet()
            }
            // The fetched value is saved even when it is empty or dirty.
            setCommonId(currentCommonId)
        }

        return currentCommonId
    }

    override val localCommonId: CommonId
        get() {
            // Preferences are initialised with the context here because this getter may be the
            // first code to touch them.
            Preference.initIfNeeded(context)
            val value = Preference.getString(PREFERENCE_SAK_COMMON_ID, COMMON_ID)
            val dirty = Preference.getBoolean(PREFERENCE_SAK_COMMON_ID, COMMON_ID_DIRTY)

            return CommonId(value, dirty)
        }

    override fun setCommonId(commonId: CommonId) {
        Preference.set(PREFERENCE_SAK_COMMON_ID, COMMON_ID, commonId.commonId)
        Preference.set(PREFERENCE_SAK_COMMON_ID, COMMON_ID_DIRTY, commonId.isValueDirty)
    }

    companion object {
        private const val COMMON_ID = "__common_id_value__"
        private const val COMMON_ID_DIRTY = "__common_id_dirty__"
    }
}
