/*
 * Lets the host app switch search features on or off and supply navigation and calls support.
 */
package ru.pelraro.search

interface SearchHost {

    fun isMetasearchEnabled(): Boolean

    fun isFolderSearchAvailable(): Boolean

    fun getNavigator(): SearchNavigator

    fun isVoiceInputAvailable(): Boolean

    fun isHistoryEnabled(): Boolean

    fun isFiltersVisible(): Boolean

    fun getCallsFacilityProvider(): CallsFacilityProvider

    fun isCallsEnabled(): Boolean
}
