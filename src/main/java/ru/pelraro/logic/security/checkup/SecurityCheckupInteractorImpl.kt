/*
 * Decides whether to show a security checkup prompt and records when it is shown. At construction
 * a background job on the IO dispatcher waits for DataManager to be ready, stores the last sync
 * token in the login field, and then requests the checkup helper for that login, blocking up to a
 * configured timeout for a change notification. shouldShowCheckup first checks the config and the
 * helper stored on disk; a recent show recorded there cancels the job and returns false without
 * waiting. Otherwise it joins the job and applies a chain of account gates before the remote
 * helper's timing check. The login field is shared state: the job writes it and shouldShowCheckup
 * reads it.
 */
package ru.pelraro.logic.security.checkup

import android.accounts.Account
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.helpers.Helper
import ru.pelraro.logic.helpers.HelperType
import ru.pelraro.logic.helpers.HelperUpdateTransaction
import ru.pelraro.logic.helpers.HelpersHolder
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.logic.helpers.LocalHelpersStorage
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeUtils

@LogConfig(logTag = "SecurityCheckupInteractor")
class SecurityCheckupInteractorImpl(
    config: Configuration.SecurityCheckupConfig,
    scope: CoroutineScope,
    private val helpersRepository: HelpersRepository,
    private val accountManager: AccountManagerWrapper,
    private val localHelpersStorage: LocalHelpersStorage,
    private val dataManager: DataManager
) : SecurityCheckupInteractor {

    private val checkupConfig = config
    private val job: Job
    /**
     * Stays null until the startup job reads the sync token, and stays null for good if there is
     * no token.
     */
    private var login: String? = null

    init {
        // The Job is kept so shouldShowCheckup can either join it or cancel it.
        job = scope.launch(Dispatchers.IO) {
            ru.pelraro.logic.content.impl.DataManagerChecker(dataManager).awaitReady()
            login = dataManager.getLastSyncToken()
            if (login == null) {
                log.d("Login is null, not awaiting helpers fetch")
                return@launch
            }
            log.d("Security checkup initialization for login: $login")
            awaitHelperLoading(login!!, checkupConfig.helperAwaitTimeoutMs.toLong())
        }
    }

    /**
     * Resolves the authorized context for the login. It registers the listener before calling
     * getHelper, so a change that arrives between the lookup and the wait still releases the
     * latch. If the helper is already available, it returns without waiting.
     */
    private suspend fun awaitHelperLoading(login: String, timeoutMillis: Long) {
        log.d("Helper loading for login: $login")
        val latch = CountDownLatch(1)
        val listener = object : HelpersRepository.HelperUpdateListener {
            override fun onHelperChanged(mailboxContext: MailboxContext?, helper: Helper?) {
                val loadedLogin = mailboxContext?.profile?.login
                log.d("Helper loaded for login: $loadedLogin, awaiting login: $login")
                // Only notifications for the awaited login release the latch; notifications for
                // other accounts are ignored.
                if (mailboxContext?.profile?.login == login) {
                    latch.countDown()
                }
            }

            // Load events never release the latch; only change events do.
            override fun onHelperLoaded(mailboxContext: MailboxContext?, helper: Helper?) {
            }
        }

        // Only a Success result yields a context; any other result gives null.
        val context = (dataManager.getAuthorizedContext(login) as? ru.pelraro.mailbox.cmd.Result.Success<MailboxContext, *>)?.value

        if (context == null) {
            log.d("Can't get mailbox context for login $login, skip promo")
            // This return comes before addListener, so no listener has to be removed here.
            return
        }
        helpersRepository.addListener(helperTypeIndex, listener)
        val helper = helpersRepository.getHelper(context, helperTypeIndex)

        log.d("Got helper is relevant: ${helper != null}")
        if (helper == null) {
            // Blocks until the helper for this login arrives or the timeout elapses
            try {
                // The boolean result is ignored, so a timeout and an arrival both continue to
                // listener removal.
                latch.await(timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (error: InterruptedException) {
                log.e("Timeout exceeded for awaiting helper", error)
            }
        }
        helpersRepository.removeListener(helperTypeIndex, listener)
    }

    override fun markCheckupShown() {
        log.d("Checkup was showed")
        helpersRepository.updateHelper(
            dataManager.getCurrentContext(),
            HelperUpdateTransaction(HelperType.SECURITY_CHECKUP_HELPER.index)
                .withShow()
        )
    }

    /**
     * For example, a showPeriodDays of 30 gives 2,592,000,000 ms.
     */
    private fun getCheckupIntervalMillis() =
        TimeUnit.DAYS.toMillis(checkupConfig.showPeriodDays.toLong())

    /**
     * The comparison is strict, so reaching exactly the interval is not yet enough.
     */
    private fun isEnoughTimePassed(helper: Helper) =
        helper.lastShowTime + getCheckupIntervalMillis() < System.currentTimeMillis()

    companion object {
        private val log = Log.getLog(SecurityCheckupInteractorImpl::class.java)
        private val helperTypeIndex = HelperType.SECURITY_CHECKUP_HELPER.index
    }
    override suspend fun shouldShowCheckup(): Boolean = withContext(Dispatchers.IO) {
        log.d("Should show checkup")
        if (!checkupConfig.isShowPromo) {
            log.d("Config is disabled, skip promo")
            return@withContext false
        }
        // Missing storage counts as an empty map, which means there is no local helper.
        val helpers = localHelpersStorage.loadHelpers() ?: HashMap()
        val helpersHolder = HelpersHolder(helpers)
        // Reads the login as the startup job has set it so far, which may still be null.
        val localHelper = helpersHolder.getHelper(login, helperTypeIndex)

        // This fast path avoids waiting on the network. With no local helper, or an elapsed
        // period, the code falls through to the full checks.
        if (localHelper != null && !isEnoughTimePassed(localHelper)) {
            log.d("Found helper on disk and still not enough time passed")
            job.cancel()
            return@withContext false
        }
        // This can wait for DataManager readiness plus the helper timeout.
        job.join()
        log.d("Awaited helper job")

        // Takes a snapshot of the field; there is nothing to check without a sync token.
        val login = login ?: return@withContext false
        val context = dataManager.getCurrentContext()

        if (context == null) {
            log.d("No mailbox, wtf")
            return@withContext false
        }
        val id = Account(login, "com.fly.app.mail")

        // A missing or non-numeric value becomes null.
        val registerTime = accountManager.getUserData(id, "account_reg_date")
            ?.toLongOrNull()

        if (registerTime == null || registerTime <= 0) {
            log.d("Register time is $registerTime, skip promo")
            return@withContext false
        }

        // Both sides are in seconds. With a register time R, the check passes only once R plus the
        // configured days, converted by daysToSeconds, is no later than now.
        if (registerTime + TimeUtils.daysToSeconds(checkupConfig.daysAfterRegistration) > TimeUtils.getNowInSeconds()) {
            log.d("User registered recently, skip promo")
            return@withContext false
        }

        // Skips if the current account differs from the one the startup job prepared for.
        if (login != context.profile.login) {
            log.d("Account was switched, skip promo")
            return@withContext false
        }

        val canChangePassword = dataManager.isFeatureEnabledFor(
            login,
            MailFeature.changePassword,
            dataManager.getApplicationContext()
        )
        // A child account is one where the parentOff feature is disabled.
        val isChild = !dataManager.isFeatureEnabledFor(
            login,
            MailFeature.parentOff,
            dataManager.getApplicationContext()
        )
        // The code treats a hidden folder for this login as marking a corporate account.
        val isCorp = dataManager.isFolderHidden(login)

        if (!canChangePassword) {
            log.d("User can't change password, skip promo")
            return@withContext false
        }

        if (isChild) {
            log.d("Account is a child, skip promo")
            return@withContext false
        }

        if (isCorp) {
            log.d("Corp user, skip promo")
            return@withContext false
        }

        // Looked up again for the current context; the startup wait only gave the helper a chance
        // to arrive.
        val helper = helpersRepository.getHelper(context, helperTypeIndex)

        if (helper == null) {
            log.d("Remote helper is null, skip promo")
            return@withContext false
        }

        // The also block only logs; its boolean is the method's result.
        isEnoughTimePassed(helper).also { isPassed ->
            if (!isPassed) {
                log.d("Not enough time passed, skip promo")
            }
        }
    }
}
