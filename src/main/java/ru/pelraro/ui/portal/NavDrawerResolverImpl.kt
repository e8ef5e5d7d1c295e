/*
 * Opens and closes three bottom-sheet drawers, for accounts, folders and actions, through a
 * BottomSheetNavigator. Each drawer is keyed by a fixed tag, so a close finds the fragment shown
 * by the matching open. Each open shows a new drawer instance. Each close does nothing when no
 * fragment with that tag is found. The DrawerDelegate given at construction is returned unchanged.
 */
package ru.pelraro.ui.portal

import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer
import ru.pelraro.ui.navigation.DrawerDelegate

class NavDrawerResolverImpl(private val drawerDelegate: DrawerDelegate, private val navigator: BottomSheetNavigator) : NavDrawerResolver {

    override fun getDrawerDelegate(): DrawerDelegate = drawerDelegate

    /**
     * With animation the drawer hides itself. Without it, onSheetHidden is called directly in
     * place of hide.
     */
    private fun closeActionsDrawer(withAnimation: Boolean) {
        (navigator.findFragment(ACTIONS_DRAWER_TAG) as NewActionsDrawer?)?.let {
            if (withAnimation) {
                it.hide()
            } else {
                it.onSheetHidden()
            }
        }
    }

    override fun openActionsDrawer() {
        navigator.showFragment(NewActionsDrawer(), ACTIONS_DRAWER_TAG)
    }

    override fun closeActionsDrawerAnimated(withAnimation: Boolean) {
        closeActionsDrawer(withAnimation)
    }

    override fun openAccountDrawer() {
        navigator.showFragment(AccountsDrawer(), ACCOUNT_DRAWER_TAG)
    }

    override fun closeAccountDrawer() {
        (navigator.findFragment(ACCOUNT_DRAWER_TAG) as AccountsDrawer?)?.hide()
    }

    override fun openFoldersDrawer() {
        navigator.showFragment(FoldersDrawer(), FOLDERS_DRAWER_TAG)
    }

    override fun closeFoldersDrawer() {
        (navigator.findFragment(FOLDERS_DRAWER_TAG) as FoldersDrawer?)?.hide()
    }

    /**
     * Each tag is used by both the show and the find of one drawer. Giving two drawers the same
     * tag would let a close cast the wrong fragment type.
     */
    companion object {
        private const val ACCOUNT_DRAWER_TAG = "account_drawer"
        private const val FOLDERS_DRAWER_TAG = "folders_drawer"
        private const val ACTIONS_DRAWER_TAG = "actions_drawer"
    }

}
