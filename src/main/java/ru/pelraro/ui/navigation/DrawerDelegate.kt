/*
 * Lets callers ask whether an account drawer, or any drawer at all, is present.
 */
package ru.pelraro.ui.navigation

interface DrawerDelegate {
    fun hasAccountDrawer(): Boolean
    fun hasAnyDrawer(): Boolean
}
