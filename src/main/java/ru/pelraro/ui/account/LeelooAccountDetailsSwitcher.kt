/*
 * Shows the centred account's login and full name in a two-view ViewSwitcher. It fills the hidden
 * child and then flips to it, so the configured in and out animations run.
 */
package ru.pelraro.ui.account

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.fly.app.mail.R

class LeelooAccountDetailsSwitcher : ViewSwitcher {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var accountDetail: AccountDetail? = null

    fun setAccountDetails(login: String, fullName: String) {
        val detail = AccountDetail(login, fullName)
        // Nothing happens when the new detail equals the stored one, so repeated scroll callbacks
        // for the same account do not flip again. An empty full name hides the name view.
        if (accountDetail != detail) {
            accountDetail = detail
            val nextDetailView = nextView
            val currentAccountName: TextView? = nextDetailView?.findViewById(R.id.current_account_name)
            val currentAccountLogin: TextView? = nextDetailView?.findViewById(R.id.current_account_login)
            currentAccountLogin?.text = login
            currentAccountName?.text = fullName
            currentAccountName?.visibility = if (fullName.isEmpty()) View.GONE else View.VISIBLE
            showNext()
        }
    }
}
