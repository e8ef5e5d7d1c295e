/*
 * Shares drawer logic across navigators bound to one activity. Subclasses supply the open, dismiss
 * and open-state checks, which toggleDrawer and hideDrawer build on. showMails adds the mails list
 * fragment at most once.
 */
package ru.pelraro.ui.navigation.shared

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.MailsFragment

abstract class BaseDrawerNavigator(private val activity: FragmentActivity) : SharedDrawerNavigator {
    private val fragmentManager: FragmentManager?

    init {
        fragmentManager = activity.supportFragmentManager
    }

    override fun showMails() {
        fragmentManager?.let {
            val fragment = it.findFragmentByTag(MAILS_FRAGMENT_TAG)
            if (fragment == null) {
                it.beginTransaction()
                    .add(R.id.mail_fragment_frame, MailsFragment(), MAILS_FRAGMENT_TAG)
                    .commit()
            }
            // Runs even when nothing was added, so pending transactions, including the add above,
            // finish before returning. A repeated call then finds the fragment by tag instead of
            // adding a second one.
            it.executePendingTransactions()
        }
    }

    /**
     * Flips whatever state the subclass's isDrawerOpen reports.
     */
    override fun toggleDrawer() {
        if (isDrawerOpen()) {
            dismissDrawer()
        } else {
            openDrawer()
        }
    }

    override fun hideDrawer() {
        dismissDrawer()
    }

    abstract override fun isDrawerOpen(): Boolean
    abstract override fun openDrawer()
    abstract override fun dismissDrawer()

    fun getFragmentManager(): FragmentManager? = fragmentManager

    companion object {
        private const val MAILS_FRAGMENT_TAG = "navigation_drawer_mails"
    }
}
