/*
 * Supplies the application key through an interface whose default implementation reads it from a
 * string resource of the given context.
 */
package com.vk.oauth.ok

import android.content.Context
import androidx.annotation.WorkerThread
import com.vk.auth.common.R

/**
 * Источник получения ок-идентификатора
 */
interface VkOkAppKeyProvider {

    @WorkerThread
    fun getAppKey(context: Context): String

    companion object {

        val DEFAULT = object : VkOkAppKeyProvider {
            override fun getAppKey(context: Context): String {
                return context.getString(R.string.vk_odnoklassniki_app_key)
            }
        }

    }
}
