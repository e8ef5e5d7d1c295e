/*
 * Handles a long press on the account control. If the bottom bar's popup validator rejects the
 * press, it returns false. Otherwise it dismisses a showing new-email popup, logs analytics and
 * opens the accounts popup.
 */
package ru.pelraro.ui

import android.app.Activity
import android.view.View
import ru.pelraro.analytics.MailAppDependencies

internal class AccountLongClickListener(
        private val bottomAppBarView: BottomAppBarView,
        private val activity: Activity
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return if (!BottomAppBarView.getPopupValidator(bottomAppBarView).isValid()) {
            false
        } else {
            if (BottomAppBarView.getNewEmailPopup(bottomAppBarView).isShowing()) {
                BottomAppBarView.getNewEmailPopup(bottomAppBarView).dismiss()
            }
            MailAppDependencies.analytics(activity).bottomAppBarLongClickAccount()
            // Whatever Boolean showAccountsIfNeeded returns becomes the listener's consumed flag.
            BottomAppBarView.getAccountsPopup(bottomAppBarView).showAccountsIfNeeded()
        }
    }
}
