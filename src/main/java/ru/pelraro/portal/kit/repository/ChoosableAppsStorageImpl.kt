/*
 * Stores the choosable app list, the user-defined order flag and the applied forced positions in
 * one private SharedPreferences file. The list is kept as one serialized string and the positions
 * as a string set.
 */
package ru.pelraro.portal.kit.repository

import android.content.Context
import android.content.SharedPreferences
import ru.pelraro.portal.app.adapter.logger.Logger

internal class ChoosableAppsStorageImpl(
    context: Context,
    private val logger: Logger,
) : ChoosableAppsStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "portal_choosable_apps",
        Context.MODE_PRIVATE
    )

    override fun setUserDefinedOrder(value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putBoolean(USER_DEFINED_ORDER_KEY, value).apply()
    }

    override fun saveApps(apps: List<ChoosableAppStoreDto>) {
        preferences.edit().putString(CHOOSABLE_APPS_KEY, ChoosableAppStoreDto.serialize(apps)).apply()
    }

    override fun isUserDefinedOrder(): Boolean {
        // Reads false when the key is absent; use hasUserDefinedOrder to tell an absent key from a
        // stored false.
        return preferences.getBoolean(USER_DEFINED_ORDER_KEY, false)
    }

    override fun getForcedPositions(): Set<AppliedPositionDto> {
        val dtos = preferences.getStringSet(FORCED_POSITIONS_KEY, mutableSetOf())
        return AppliedPositionDto.fromStringSet(dtos, logger)
    }

    override fun saveForcedPositions(positions: Set<AppliedPositionDto>) {
        preferences.edit().putStringSet(FORCED_POSITIONS_KEY, AppliedPositionDto.toStringSet(positions)).apply()
    }

    override fun load(): List<ChoosableAppStoreDto> {
        return ChoosableAppStoreDto.deserialize(preferences.getString(CHOOSABLE_APPS_KEY, ""))
    }

    override fun hasUserDefinedOrder(): Boolean {
        // Checks presence only, so a stored false still counts as written.
        return preferences.contains(USER_DEFINED_ORDER_KEY)
    }

    override fun isInitialized(): Boolean {
        // The storage counts as initialized once a list has been saved, even an empty one.
        return preferences.contains(CHOOSABLE_APPS_KEY)
    }

    private companion object {
        const val CHOOSABLE_APPS_KEY = "choosable_apps_key"
        const val USER_DEFINED_ORDER_KEY = "user_defined_order_key"
        const val FORCED_POSITIONS_KEY = "forced_positions_key"
    }
}
