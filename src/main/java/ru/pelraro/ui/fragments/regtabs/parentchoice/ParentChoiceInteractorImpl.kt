/*
 * Finds accounts that may act as parent and handles the pick. checkAccounts filters stored
 * profiles, caches each survivor's profile in profilesByLogin and publishes their logins through
 * state. setActiveAccount reads that cache, so checkAccounts must run first. Auth failures in
 * either step are logged and reported to analytics, not thrown.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.content.AuthAccess.AuthAccessException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "ParentChoiceInteractorImpl", logLevel = Level.D)
class ParentChoiceInteractorImpl(
    private val dataManager: DataManager,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ParentChoiceInteractor {
    /**
     * Read once at construction, so the count sent with a choice is the count of profiles present
     * then.
     */
    private val accountCount = dataManager.listProfiles().size
    /**
     * Filled only by checkAccounts and never cleared here; a repeated check overwrites entries by
     * login.
     */
    private val profilesByLogin = mutableMapOf<String, MailboxProfile>()
    override val state = MutableStateFlow<ParentChoiceInteractor.State>(ParentChoiceInteractor.State.EmptyState)

    override suspend fun checkAccounts() = withContext(dispatcher) {
        val accounts = dataManager.listProfiles()
        val activeLogin = dataManager.lastSyncToken
        val potentialParents = mutableListOf<String>()
        for (account in accounts) {
            val accountLogin = account.login
            // Keeps accounts with parental mode OFF other than the lastSyncToken login; e.g. a
            // (active), b (OFF), c (not OFF) leaves only b.
            if (dataManager.getParentalMode(accountLogin) == ParentalMode.OFF && accountLogin != activeLogin) {
                // An account whose context cannot be fetched is neither cached nor offered.
                try {
                    profilesByLogin[accountLogin] = dataManager.getContextByLogin(accountLogin).profile
                    potentialParents.add(accountLogin)
                } catch (e: AuthAccessException) {
                    analyticsProvider.onAuthFailedOnParentChoice(AuthFailedError.GET_ACCOUNT.name)
                    LOG.d("Parent choice error: login = $accountLogin is logged out. $e")
                }
            }
        }

        LOG.d("checkAccounts activeLogin = $activeLogin, , potentialParents = $potentialParents, accounts = $accounts")
        // With no candidates the state is left unchanged, so the view gets no list.
        if (potentialParents.size > 0) {
            state.value = ParentChoiceInteractor.State.ShowAccounts(potentialParents)
        }
    }

    override fun setActiveAccount(email: String) {
        // Null when checkAccounts did not cache this email.
        val currentAccount = profilesByLogin[email]

        try {
            dataManager.deleteProfile(currentAccount)
            // Reached only if deleteProfile did not throw AuthAccessException.
            analyticsProvider.onChooseParentEmail(false, email, accountCount)
        } catch (accessException: AuthAccessException) {
            analyticsProvider.onAuthFailedOnParentChoice(AuthFailedError.SET_ACCOUNT.name)
            LOG.d("Parent choice error. Cant set active account $email. User is logged out. $accessException")
        }
    }

    enum class AuthFailedError {
        SET_ACCOUNT,
        GET_ACCOUNT
    }

    companion object {
        private val LOG = Log.getLog(ParentChoiceInteractorImpl::class.java)
    }
}
