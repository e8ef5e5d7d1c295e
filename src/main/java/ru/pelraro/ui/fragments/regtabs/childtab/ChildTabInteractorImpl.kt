/*
 * Works out which child-registration screen state to publish through state, based on the stored
 * profiles, the active login and each account's parental mode. checkCurrentState runs on the given
 * dispatcher: it lists profiles, uses lastSyncToken as the active login and collects potential
 * parents. It then publishes ParentState when the active login is present with parental mode OFF,
 * and NoParentState otherwise. Both branches send an analytics event before setting the state.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ChildTabInteractorImpl")
class ChildTabInteractorImpl(
    private val dataManager: DataManager,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ChildTabInteractor {

    /**
     * Starts as NoParentState(false) until the first checkCurrentState call replaces it.
     */
    override val state: MutableStateFlow<ChildTabInteractor.ChildRegState> =
        MutableStateFlow(ChildTabInteractor.ChildRegState.NoParentState(false))

    /**
     * Kept for the life of the instance, so the choose-parent event is sent only the first time a
     * ParentState is shown.
     */
    private var firstShow: Boolean = true

    private fun collectPotentialParents(activeLogin: String?, accounts: List<MailboxProfile>): List<String> {
        return accounts
            .mapNotNull {
                val login = it.login
                val isNoParent = dataManager.getParentalMode(login) == ParentalMode.OFF
                val hasRollback = dataManager.isAccountRemoved(login)
                // A login is kept only if all three checks pass. Example: with accounts a, b and c
                // and a active, where b has mode OFF and isAccountRemoved true and c has mode ON,
                // the result is [b].
                return@mapNotNull if (isNoParent && login != activeLogin && hasRollback)
                    login
                else null
            }
    }

    private fun showNoParentState(potentialParentsEmails: List<String>) {
        analyticsProvider.onChildNoParentStateShow()
        state.value = ChildTabInteractor.ChildRegState.NoParentState(potentialParentsEmails.isNotEmpty())
    }

    private fun showParentState(activeLogin: String, allAccounts: List<MailboxProfile>, potentialParentsEmails: List<String>) {
        analyticsProvider.onChildRegStateShow(firstShow)
        if (firstShow) {
            analyticsProvider.onChooseParentEmail(true, activeLogin, allAccounts.size)
            firstShow = false
        }

        state.value = ChildTabInteractor.ChildRegState.ParentState(activeLogin, potentialParentsEmails.isNotEmpty())
    }

    override suspend fun checkCurrentState() {
        withContext(dispatcher) {
            val accounts = dataManager.listProfiles()
            val activeLogin = dataManager.lastSyncToken
            val potentialParents = collectPotentialParents(activeLogin, accounts)
            val parentalMode = dataManager.getParentalMode(activeLogin)
            log.d("checkCurrentState. potentialParents = $potentialParents," +
                    " activeLogin = $activeLogin,current account parental mode = $parentalMode")
            // Continuing the example, if a's mode is OFF the result is ParentState("a", true);
            // with a null login it is NoParentState(true).
            if (activeLogin != null && parentalMode == ParentalMode.OFF)
                showParentState(activeLogin, accounts, potentialParents) else showNoParentState(potentialParents)
        }
    }

    companion object {
        private val log: Log = Log.getLog(ChildTabInteractorImpl::class.java)
    }
}
