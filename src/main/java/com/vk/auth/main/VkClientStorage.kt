/*
 * Contract for persisting the short user profile and a migration-completed flag.
 */
package com.vk.auth.main

import com.vk.superapp.api.dto.account.ProfileShortInfo

interface VkClientStorage {

    fun getProfileInfo(): ProfileShortInfo?
    fun saveProfileInfo(profileInfo: ProfileShortInfo?)

    fun setMigrationWasCompleted(wasCompleted: Boolean)
    fun wasMigrationCompleted(): Boolean

}
