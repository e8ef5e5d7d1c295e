/*
 * Each call builds a new store backed by the default shared preferences.
 */
package ru.pelraro.portal.app.adapter.notifications.tags

import android.content.Context

object AppTagsStorageFactory {
    fun createStorage(context: Context): AppTagsStorage = SharedPrefsAppTagsStorage(context)
}
