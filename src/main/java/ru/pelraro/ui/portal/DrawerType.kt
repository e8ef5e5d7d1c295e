/*
 * Names three drawer kinds: folders, actions and account.
 */
package ru.pelraro.ui.portal

enum class DrawerType {
    Folders,
    Actions,
    Account,
}
