/*
 * A shared no-op action used as the default for StartChangePassAuthorizedActivityNavigator.
 */
package ru.pelraro.ui.fragments.settings.navigation

internal object StartChangePassAuthorizedActivityNavigatorClosure : () -> Unit {
    override fun invoke() = Unit
}
