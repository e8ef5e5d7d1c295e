package ru.pelraro.logic.betastate

import android.content.Context
import android.preference.PreferenceManager
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.data.cmd.server.RequestBetaStateCommand
import ru.pelraro.mailbox.cmd.AlreadyDoneObservableFuture
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeUtils

@LogConfig(logLevel = Level.D, logTag = "BetaStateKeeperImpl")
class BetaStateKeeperImpl(private val context: Context, time: TimeUtils.Time) : BetaStateKeeper {

    companion object {
        private const val CURRENT_VERSION_CODE = 42039
        private const val BETA_BUILD_VERSION_CODE_NOT_IN_BETA = -1
        private const val BETA_EXPIRED_DATE_NOT_IN_BETA = -1L
        private const val KEY_PREF_PUBLISHED_BETA_VERSION = "key_pref_beta_build_version_number"
        private const val KEY_PREF_BETA_EXPIRED_DATE = "key_pref_beta_expired_date"
        private const val KEY_PREF_IS_BETA_VERSION = "key_pref_is_beta_version"
    }

    private val observers: ArrayList<BetaStateObserver> = ArrayList()
    /**
     * Captured once at construction in seconds, so a long-lived keeper keeps judging expiry
     * against its start time.
     */
    private val currentTime = time.currentTimeMillis / 1000
    private var pendingState: ObservableFuture<BetaState?>? = null

    init {
        // Nothing is decided until configuration is initialised; observers registered before then
        // wait in the observers list.
        InitConfigurationRepoManager.getInstance(context).addListener {
            val configuration = ConfigurationRepository.from(context).configuration

            when {
                configuration.isBetaStateCheckEnabled -> {
                    val localSavedState = readStoredState()
                    // A stored build number below the current one means the saved state describes
                    // an older build, so it is fetched again.
                    when (isOutdatedBuild(localSavedState)) {
                        true  -> startRequestingState(context)
                        false -> publishState(localSavedState)
                    }
                }
                else               -> publishNoBetaState()
            }
        }
    }

    /**
     * The default of -1 for a missing value is always below CURRENT_VERSION_CODE, so a first
     * launch always requests.
     */
    private fun isOutdatedBuild(localSavedState: BetaState) = localSavedState.buildNumber <
            CURRENT_VERSION_CODE

    private fun publishState(localState: BetaState) {
        synchronized(this) {
            // Swapping in a finished future and draining queued observers happens under the same
            // lock as observeBetaState, so no observer is queued after the drain and lost.
            pendingState = AlreadyDoneObservableFuture<BetaState?>(localState).apply {
                observers.forEach {
                    observe(Schedulers.immediate(), it)
                }
                observers.clear()
            }
        }

        saveState(localState)
    }

    /**
     * Stores and publishes -1/-1, which isBetaActive always reports as inactive.
     */
    private fun publishNoBetaState() {
        val state = BetaState(BETA_BUILD_VERSION_CODE_NOT_IN_BETA, BETA_EXPIRED_DATE_NOT_IN_BETA)

        saveState(state)
        publishState(state)
    }

    /**
     * Active only for the exact current build and before expiry, e.g. expiredDate 1000 with
     * currentTime 999 is active, 1000 is not.
     */
    private fun BetaState?.isBetaActive() = this != null && buildNumber == CURRENT_VERSION_CODE &&
            currentTime < expiredDate

    private fun readStoredState(): BetaState {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        return BetaState(
                preferences.getInt(KEY_PREF_PUBLISHED_BETA_VERSION, BETA_BUILD_VERSION_CODE_NOT_IN_BETA),
                preferences.getLong(KEY_PREF_BETA_EXPIRED_DATE, BETA_EXPIRED_DATE_NOT_IN_BETA)
        )
    }

    /**
     * Synchronized so queued observers move onto the new request without racing observeBetaState.
     */
    @Synchronized
    private fun startRequestingState(context: Context) {
        pendingState = createBetaStateRequest(context).apply {
            observers.forEach {
                observe(Schedulers.immediate(), it)
            }
            observers.clear()
        }
    }

    private fun createBetaStateRequest(context: Context): ObservableFuture<BetaState?> =
        RequestBetaStateCommand(context, MigrateToPostUtils.isMigrationFlag7(context))
            .execute(Locator.locate(context, RequestArbiter::class.java))
            .map {
                // A failed status maps to null, which observers report as not beta; the stored
                // state is left unchanged.
                if (NetworkCommand.statusOK(it)) {
                    (it.data as BetaState).apply {
                        saveState(this)
                    }
                } else {
                    null
                }
            }

    private fun saveState(state: BetaState) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(KEY_PREF_PUBLISHED_BETA_VERSION, state.buildNumber)
                .putLong(KEY_PREF_BETA_EXPIRED_DATE, state.expiredDate)
                .putBoolean(KEY_PREF_IS_BETA_VERSION, state.isBetaActive())
                .apply()
    }

    /**
     * Before any state is pending the observer is queued; afterwards it attaches to the current
     * future and runs on the immediate scheduler.
     */
    @Synchronized
    override fun observeBetaState(action: (Boolean) -> Unit) {
        val future = pendingState
        val observer = BetaStateObserver(this, action)
        if (future == null) {
            observers.add(observer)
        } else {
            future.observe(Schedulers.immediate(), observer)
        }
    }

    /**
     * Reads only the saved flag, defaulting to false before any state was saved; it never triggers
     * a request.
     */
    override fun isBetaVersion(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(KEY_PREF_IS_BETA_VERSION, false)

    private class BetaStateObserver(private val keeper: BetaStateKeeperImpl,
                                    private val action: (Boolean) -> Unit) :
            ObservableFuture.Observer<BetaState?> {
        // Cancellation and errors count as not beta.
        override fun onCancelled() = onDone(null)

        override fun onError(exception: Exception?) = onDone(null)

        override fun onDone(result: BetaState?) =
                action(keeper.run { result.isBetaActive() })
    }
}
