/*
 * Reports which bottom-sheet drawers are present by asking the navigator for fragments under three
 * fixed tags.
 */
package ru.pelraro.ui.portal

import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.ui.navigation.DrawerDelegate

/**
 * Raw implementation for bottom sheet drawer interface
 */
internal class DrawerDelegateImpl(
    private val bottomSheetNavigator: BottomSheetNavigator
): DrawerDelegate {

    override fun hasAccountDrawer(): Boolean {
        return bottomSheetNavigator.hasFragment("account_drawer")
    }

    /**
     * True if the account, folders or actions drawer fragment is present.
     */
    override fun hasAnyDrawer(): Boolean {
        return hasAccountDrawer() || isFoldersDrawerShown() || isActionsDrawerShown()
    }

    fun isFoldersDrawerShown(): Boolean {
        return bottomSheetNavigator.hasFragment("folders_drawer")
    }

    fun isActionsDrawerShown(): Boolean {
        return bottomSheetNavigator.hasFragment("actions_drawer")
    }

}
