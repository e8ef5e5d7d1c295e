/*
 * Reuses AccountsAdapter with the popup's click listener and only swaps in the popup's own item
 * layout.
 */
package ru.pelraro.ui.popup.accs

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.ui.fragments.adapter.AccountsAdapter
import ru.pelraro.ui.fragments.adapter.OnItemClickListenerComposite

class AccountsPopupAdapter(
    context: Context,
    profileItemClickListener: OnItemClickListenerComposite<MailboxProfile>
) : AccountsAdapter(context, profileItemClickListener) {

    override fun getLayoutId(): Int = R.layout.popup_account_list_item
}
