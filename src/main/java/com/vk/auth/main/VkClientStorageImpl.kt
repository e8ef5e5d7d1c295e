/*
 * Persists a short profile and a migration flag in a private SharedPreferences file. A profile is
 * stored as several string keys plus an existence flag. Reads rebuild a ProfileShortInfo only
 * while that flag is set, and saving null removes every one of those keys.
 */
package com.vk.auth.main

import android.content.Context
import android.content.SharedPreferences
import com.vk.superapp.api.dto.account.ProfileShortInfo

open class VkClientStorageImpl(context: Context) : VkClientStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences("com.vk.superappkit.vkconnect", Context.MODE_PRIVATE)

    override fun getProfileInfo(): ProfileShortInfo? {
        // Checking the flag tells a saved profile whose fields are all null apart from no saved
        // profile.
        return if (preferences.getBoolean("userInfoExists", false)) {
            ProfileShortInfo(
                preferences.getString("firstName", null),
                preferences.getString("lastName", null),
                preferences.getString("phone", null),
                preferences.getString("photo200", null),
                null,
                null,
                null,
                email = preferences.getString("email", null)
            )
        } else {
            null
        }
    }

    override fun saveProfileInfo(profileInfo: ProfileShortInfo?) {
        // All puts or removes go through one editor, so they are committed together; apply writes
        // asynchronously.
        preferences.edit().apply {
            if (profileInfo != null) {
                putBoolean("userInfoExists", true)
                putString("firstName", profileInfo.firstName)
                putString("lastName", profileInfo.lastName)
                putString("phone", profileInfo.phone)
                putString("photo200", profileInfo.photo200)
                putString("email", profileInfo.email)
            } else {
                // Removing the keys instead of storing nulls makes the next getProfileInfo return
                // null.
                remove("userInfoExists")
                remove("firstName")
                remove("lastName")
                remove("phone")
                remove("photo200")
                remove("email")
            }
        }.apply()
    }

    override fun setMigrationWasCompleted(wasCompleted: Boolean) {
        preferences.edit().putBoolean("migrationWasCompleted", wasCompleted).apply()
    }

    override fun wasMigrationCompleted(): Boolean {
        // Defaults to false when the flag was never written.
        return preferences.getBoolean("migrationWasCompleted", false)
    }

    companion object

}
