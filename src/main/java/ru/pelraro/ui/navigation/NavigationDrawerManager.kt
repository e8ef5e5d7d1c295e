/*
 * Builds the navigator for an activity; it always wraps a LeelooDrawerNavigator inside a
 * CompositeDrawerNavigator.
 */
package ru.pelraro.ui.navigation

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.navigation.shared.LeelooDrawerNavigator
import ru.pelraro.ui.navigation.shared.SharedDrawerNavigator

class NavigationDrawerManager {
    fun createNavigator(fragmentActivity: FragmentActivity): CompositeDrawerNavigator {
        val delegate: SharedDrawerNavigator = LeelooDrawerNavigator(fragmentActivity)
        return CompositeDrawerNavigator(delegate)
    }
}
