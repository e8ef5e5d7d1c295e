package ru.pelraro.portal.kit.repository

/**
 * The storage for [ChoosableApp]s
 */
internal interface ChoosableAppsStorage {

    /**
     * Save app ids
     *
     * @param apps Dto objects to write into storage
     */
    fun saveApps(apps: List<ChoosableAppStoreDto>)

    /**
     * Load app ids
     *
     * @return Dto objects from storage
     */
    fun load(): List<ChoosableAppStoreDto>

    /**
     * Check apps storage is initialized with app ids
     *
     * @return True if storage has written ids, false in other case
     */
    fun isInitialized(): Boolean

    /**
     * Check whether the user defined order flag was ever written
     */
    fun hasUserDefinedOrder(): Boolean

    fun setUserDefinedOrder(value: Boolean)

    fun isUserDefinedOrder(): Boolean

    /**
     * Positions that were already forced for apps
     */
    fun getForcedPositions(): Set<AppliedPositionDto>

    /**
     * Replaces the whole stored set rather than adding to it.
     */
    fun saveForcedPositions(positions: Set<AppliedPositionDto>)
}
