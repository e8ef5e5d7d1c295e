/*
 * Wraps a SharedDrawerNavigator and forwards every interface call to the wrapped delegate.
 */
package ru.pelraro.ui.navigation

import ru.pelraro.ui.navigation.shared.SharedDrawerNavigator

class CompositeDrawerNavigator(private val delegate: SharedDrawerNavigator) : SharedDrawerNavigator by delegate
