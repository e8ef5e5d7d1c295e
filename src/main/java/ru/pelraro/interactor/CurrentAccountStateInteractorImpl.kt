/*
 * Publishes the current profile's login, first name and last name to accountInfoChannel. It does
 * so each time the data manager reports a mailbox context change, and each time refresh is called.
 * onCreate registers the listener and onDestroy removes it, so context changes are followed only
 * between those two calls. refresh reads the data manager's current context instead of waiting for
 * a change. Both paths end in publishAccountInfo, which reads the names from the account manager's
 * user data.
 */
package ru.pelraro.interactor

import android.accounts.Account
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

class CurrentAccountStateInteractorImpl(private val dataManager: DataManager,
                                        private val accountManager: AccountManagerWrapper) : Interactor(), CurrentAccountStateInteractor {
    override val accountInfoChannel: DataChannel<CurrentAccountStateInteractor.AccountInfo> = dataChannel()

    /**
     * Held in a field so that the same instance is passed to both addContextListener and
     * removeContextListener.
     */
    private val contextChangedListener = object : DataManager.ContextChangedListener {
        override fun onContextChanged(context: MailboxContext) {
            publishAccountInfo(context)
        }
    }


    override fun refresh() {
        val context = dataManager.mailboxContext
        publishAccountInfo(context)
    }

    // Reads the name stored for the current profile's account and sends it to the channel
    private fun publishAccountInfo(context: MailboxContext) {
        // With no profile or no login, nothing is published and the channel keeps whatever value
        // it had before.
        val profileLogin = context.profile?.login

        if (profileLogin != null) {
            // The account is identified by the login plus a fixed account type string, and both
            // name lookups below use that identity.
            val account = Account(profileLogin, "com.fly.app.mail")

            val userData = accountManager.getUserData(account, "account_key_first_name")
            val lastName = accountManager.getUserData(account, "account_key_last_name")

            accountInfoChannel.setValue(CurrentAccountStateInteractor.AccountInfo(
                    login = profileLogin,
                    firstName = userData,
                    lastName = lastName
            ))
        }
    }

    override fun onCreate() {
        dataManager.addContextListener(contextChangedListener)
    }

    override fun onDestroy() {
        dataManager.removeContextListener(contextChangedListener)
    }
}
