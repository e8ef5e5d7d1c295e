/*
 * Opens the screens behind the more tab's cards and the settings link.
 */
package ru.pelraro.ui.moretab

interface MoreTabNavigator {

    fun openSettingsUrl()

    fun openMiniApps()

    fun openPayments()

    fun openCalls()
}
