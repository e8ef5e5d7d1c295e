/*
 * Produces a device identifier. A process-wide cached value is returned when present; otherwise
 * storage is asked. If storage also yields an empty string, a value is built from the Android ID
 * and an MD5 of build properties, then saved. Both static entry points are synchronized on the
 * companion, create the single provider over CommonIdPrefs on first use, and share cachedCommonId.
 * getCommonIdGenerated only fills an empty cache, while sync also refreshes a dirty value by
 * passing force=true.
 */
package com.vk.commonid

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.vk.core.util.MD5
import com.vk.log.L

internal class CommonIdProvider private constructor(private val storage: CommonIdStorage) {
    val commonIdStorage: CommonIdStorage
        get() = storage

    private fun generateCommonId(context: Context, force: Boolean, timeout: Long?): String {
        L.d("common_id is null or empty: ${cachedCommonId.commonId}, is_dirty: ${cachedCommonId.isValueDirty}")

        // The shared cache is overwritten with whatever storage returns; with force=true a dirty
        // stored value is refetched over IPC there.
        cachedCommonId = storage.getCommonId(force, timeout)

        if (TextUtils.isEmpty(cachedCommonId.commonId)) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val md5 = MD5.convert(
                Build.PRODUCT +
                    Build.BOARD +
                    Build.BOOTLOADER +
                    Build.BRAND +
                    Build.DEVICE +
                    Build.DISPLAY +
                    Build.FINGERPRINT +
                    Build.HARDWARE +
                    Build.HOST +
                    Build.ID +
                    Build.MANUFACTURER +
                    Build.MODEL +
                    Build.PRODUCT +
                    Build.TAGS
            )
            // The fallback has the form androidId:md5, with "default" used for either part when it
            // is null or empty, and it keeps storage's dirty flag.
            cachedCommonId = CommonId(listOf(androidId.nullOrDefault(), md5.nullOrDefault()).joinToString(":"), cachedCommonId.isValueDirty)
            storage.setCommonId(cachedCommonId)
        }

        L.d("new common_id: ${cachedCommonId.commonId}, is_dirty: ${cachedCommonId.isValueDirty}")

        return cachedCommonId.commonId
    }

    private fun String?.nullOrDefault() = if (this.isNullOrEmpty()) "default" else this

    companion object {
        const val PREFERENCE_SAK_COMMON_ID = "__common_id_prefs__"

        @Volatile
        private lateinit var commonIdProvider: CommonIdProvider

        private var commonIdChangedListener: Function0<Unit> = {}

        @Volatile
        private var cachedCommonId: CommonId = CommonId()

        @JvmStatic
        @Synchronized
        fun getCommonIdGenerated(
            context: Context,
            timeout: Long? = null
        ): String {
            // Both methods hold the same companion lock, so the provider is created at most once;
            // the inner check repeats the outer one.
            if (!::commonIdProvider.isInitialized) {
                CommonIdPrefs(context).let {
                    commonIdChangedListener = {}
                    if (!::commonIdProvider.isInitialized) {
                        commonIdProvider = CommonIdProvider(it)
                    }
                }
            }

            // A non-empty cached value is returned even when dirty; only sync refreshes dirty
            // values.
            return if (cachedCommonId.commonId.isNotEmpty()) {
                cachedCommonId.commonId
            } else {
                commonIdProvider.generateCommonId(context, false, timeout)
            }
        }

        @JvmStatic
        @Synchronized
        fun sync(
            context: Context,
            timeout: Long? = null
        ): Boolean {
            if (!::commonIdProvider.isInitialized) {
                CommonIdPrefs(context).let {
                    commonIdChangedListener = {}
                    if (!::commonIdProvider.isInitialized) {
                        commonIdProvider = CommonIdProvider(it)
                    }
                }
            }

            // Example: a cache of ("x", dirty=true) or an empty cache triggers generation with
            // force=true, while a clean non-empty value returns true at once.
            if (cachedCommonId.isValueDirty || cachedCommonId.commonId.length == 0) {
                commonIdProvider.generateCommonId(context, true, timeout)

                if (cachedCommonId.isValueDirty && cachedCommonId.commonId.isEmpty()) {
                    return false
                }
            }

            return true
        }
    }
}
