/*
 * Answers drawer-presence questions by looking up fragments by tag in the activity's support
 * fragment manager. A drawer counts as present only while a fragment under its tag is registered
 * with that manager.
 */
package ru.pelraro.ui.navigation

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer

class NavigationDrawerDelegate(private val activity: FragmentActivity) : DrawerDelegate {

    override fun hasAccountDrawer(): Boolean = findAccountDrawer() != null

    /**
     * Short-circuits at the first drawer found, so the later lookups are skipped.
     */
    override fun hasAnyDrawer(): Boolean {
        return hasAccountDrawer() || hasFoldersDrawer() || hasActionsDrawer()
    }

    fun findAccountDrawer(): AccountsDrawer? {
        // The nullable cast turns a missing tag into null, but a fragment of another type under
        // this tag would throw ClassCastException.
        return activity.supportFragmentManager.findFragmentByTag("account_drawer") as AccountsDrawer?
    }

    fun findFoldersDrawer(): FoldersDrawer? {
        return activity.supportFragmentManager.findFragmentByTag("folders_drawer") as FoldersDrawer?
    }

    fun findActionsDrawer(): NewActionsDrawer? {
        return activity.supportFragmentManager.findFragmentByTag("actions_drawer") as NewActionsDrawer?
    }

    fun hasFoldersDrawer(): Boolean = findFoldersDrawer() != null

    fun hasActionsDrawer(): Boolean = findActionsDrawer() != null
}
