package ru.pelraro.kaspersky

/**
 * Whether the antivirus logo is shown at all, and whether it shows the feature as switched on.
 */
data class LogoState(val enabled: Boolean, val active: Boolean)
