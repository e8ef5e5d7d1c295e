/*
 * A shared no-op action used as the default for StartAuthorizedWevViewActivityNavigator.
 */
package ru.pelraro.ui.fragments.settings.navigation

internal object StartAuthorizedWevViewActivityNavigatorClosure : () -> Unit {
    override fun invoke() = Unit
}
