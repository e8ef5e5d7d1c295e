/*
 * Contract for drawer navigators: showing mails, opening, closing and toggling the drawer, and the
 * layout to inflate.
 */
package ru.pelraro.ui.navigation.shared

import androidx.annotation.LayoutRes

interface SharedDrawerNavigator {
    fun showMails()
    fun hideDrawer()
    fun isDrawerOpen(): Boolean

    @get:LayoutRes
    val layoutRes: Int

    fun openDrawer()
    fun dismissDrawer()
    fun toggleDrawer()
}
