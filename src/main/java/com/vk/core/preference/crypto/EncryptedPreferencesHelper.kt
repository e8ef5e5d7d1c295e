package com.vk.core.preference.crypto

import android.content.Context
import java.util.concurrent.ExecutorService

/** Start-up of the encrypted preferences. */
object EncryptedPreferencesHelper {

    /** When set, opening the store on the main thread is an error. */
    @JvmStatic
    @Volatile
    var denyCreateOnMainThread: Boolean = false

    /** Opens the store on the executor and moves the old file's values into it. */
    @JvmStatic
    fun initOldEncryptedPreference(context: Context, executor: ExecutorService) {
        EncryptedPreference.init(context, executor, migrate = true)
    }
}
