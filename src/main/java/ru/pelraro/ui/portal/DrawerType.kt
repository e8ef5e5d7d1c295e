package ru.pelraro.ui.portal

/**
 * Drawers that can be shown as bottom sheets.
 */
internal enum class DrawerType {
    Folders,
    Actions,
    Account,
}
