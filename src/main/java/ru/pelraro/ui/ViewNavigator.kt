/*
 * Contract: report whether back navigation is possible, and close the current screen.
 */
package ru.pelraro.ui

interface ViewNavigator {

    fun canGoBack(): Boolean

    fun closeScreen()
}
