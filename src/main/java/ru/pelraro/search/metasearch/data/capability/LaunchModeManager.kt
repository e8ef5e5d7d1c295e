package ru.pelraro.search.metasearch.data.capability

/**
 * A search screen opened for contacts alone searches as the text changes; any other screen
 * searches when a query is submitted.
 */
class LaunchModeManager(capabilitiesManager: CapabilitiesManager) {

    val isContactsMode: Boolean = capabilitiesManager.getCapabilities() == setOf(Capability.CONTACTS)

    /**
     * Runs the branch of the current mode: default (also named modeWithQueryArg) for a query
     * screen, runMate (also named modeWithTextChangingArg) for the contacts screen.
     */
    fun <T> select(
        default: (() -> T)? = null,
        runMate: (() -> T)? = null,
        modeWithQueryArg: (() -> T)? = null,
        modeWithTextChangingArg: (() -> T)? = null
    ): T {
        val branch = if (isContactsMode) runMate ?: modeWithTextChangingArg else default ?: modeWithQueryArg
        return requireNotNull(branch) { "No branch for the current launch mode" }()
    }
}
