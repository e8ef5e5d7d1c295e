/*
 * Declares the two ways a plate can open a URL: a payment screen or a custom tab.
 */
package ru.pelraro.ui.fragments.mailbox.plates.navigation

interface PlatesNavigator {

    fun openPaymentScreen(url: String)

    fun openCustomTab(url: String)

}
