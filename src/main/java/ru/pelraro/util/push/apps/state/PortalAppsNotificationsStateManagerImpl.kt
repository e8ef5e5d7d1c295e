/*
 * Decides whether the notification settings of portal apps need pushing to the server, and
 * schedules the work that does it. The current state comes from a provider that is created on
 * first use, while the last synced and last local states live in shared-preferences storage.
 * syncAppsIfNeeded compares the current state with the last synced one and records the current
 * state as the local state. It then builds a diff: a full enable list when nothing was synced yet,
 * otherwise the calculator's result. A diff with changes becomes a worker request enqueued through
 * the located WorkScheduler. Adding an account or forcing a sync clears the storage first, so the
 * next check can find no synced baseline.
 */
package ru.pelraro.util.push.apps.state

import android.content.Context
import kotlin.collections.emptyList
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.SyncPortalAppNotificationsWorker
import ru.pelraro.util.push.apps.state.diff.NotificationsDiffCalculator
import ru.pelraro.util.push.apps.state.diff.NotificationsDiffCalculatorImpl
import ru.pelraro.util.push.apps.state.diff.StateDiffResult
import ru.pelraro.util.push.apps.state.provider.CurrentStateProvider
import ru.pelraro.util.push.apps.state.provider.CurrentStateProviderImpl
import ru.pelraro.util.push.apps.state.storage.SharedPrefsStateStorage
import ru.pelraro.util.push.apps.state.storage.StateStorage
import ru.pelraro.utils.Locator

@LogConfig(logTag = "PortalAppsNotificationsStateManagerImpl")
class PortalAppsNotificationsStateManagerImpl(
    private val context: Context
) : PortalAppsNotificationsStateManager {

    private val storage: StateStorage = SharedPrefsStateStorage(context)
    private val diffCalculator: NotificationsDiffCalculator = NotificationsDiffCalculatorImpl()
    /**
     * Built on first use, so constructing the manager creates no provider until a state is
     * actually read.
     */
    private val currentStateProvider: CurrentStateProvider by lazy {
        CurrentStateProviderImpl(context)
    }

    /**
     * Registration runs in the constructor, so each instance adds its own listener to the data
     * manager returned by getInstance.
     */
    init {
        observeAccountsChange()
    }

    /**
     * With no synced baseline, every enabled app must be enabled on the server and disabled apps
     * are left out; e.g. enabled {A, B} and disabled {C} yields needEnableNotifications {A, B} and
     * empty other lists.
     */
    private fun createDiffResultFromFirstState(state: State): StateDiffResult {
        return StateDiffResult(
            needEnableNotifications = state.appsWithEnabledNotifications,
            needDisableNotifications = emptyList(),
            tagsChanged = emptyList(),
            noChanges = emptyList()
        )
    }

    private fun observeAccountsChange() {
        CommonDataManager.getInstance(context).registerAccountsListListener(object : DataManager.AccountsListChangeListener {
            // A new account invalidates the stored states, so they are cleared and the next check
            // starts without a synced baseline.
            override fun onAccountAdded(profile: MailboxProfile) {
                resetSavedState()
            }

            override fun onAccountRemoved(profile: MailboxProfile) {

            }
        })

        LOG.i("Accounts change listener has been added")
    }

    private fun resetSavedState() {
        LOG.i("Resetting saved state")
        storage.clear()
    }

    private fun scheduleWorker(diffResult: StateDiffResult) {
        LOG.i("Scheduling worker with next diff: $diffResult")
        val request = SyncPortalAppNotificationsWorker.createRequest(diffResult)
        Locator.locate(context, WorkScheduler::class.java).enqueue(request)
    }

    override val currentState: State
        get() = currentStateProvider.getCurrentState()

    override val lastLocalState: State?
        get() = storage.getLastLocalState()

    override fun getLastSyncedState(): State? = storage.getLastSyncedState()

    /**
     * This is the only method here that writes the synced state; syncAppsIfNeeded reads it but
     * never updates it.
     */
    override fun saveSyncedState(state: State) {
        LOG.i("Saving synced state: $state")
        storage.saveStateSyncedWithServer(state)
    }

    override fun syncAppsForced() {
        LOG.i("Force sync started")
        // Dropping the stored states before the normal check makes the following comparison run
        // against whatever the cleared storage returns.
        resetSavedState()
        syncAppsIfNeeded()
    }

    override fun syncAppsIfNeeded() {
        val currentState = currentStateProvider.getCurrentState()
        LOG.i("Checking for sync portal apps. Current state: $currentState")
        val lastSyncedState = getLastSyncedState()
        // State is a data class of two sets, so this comparison ignores the order of apps.
        if (currentState == lastSyncedState) {
            LOG.i("Last synced state is identical to current state. Sync is not required.")
            return
        }
        // Stored before diffing, so lastLocalState reflects the latest check even when no worker
        // gets scheduled.
        storage.saveCurrentLocalState(currentState)
        if (lastSyncedState == null) {
            LOG.i("Last synced state is missing.")
            val diffResult = createDiffResultFromFirstState(currentState)
            if (diffResult.hasAnyChanges()) {
                scheduleWorker(diffResult)
            }
        } else {
            val diff = diffCalculator.calculateDiff(oldState = lastSyncedState, newState = currentState)
            if (diff.hasAnyChanges()) {
                LOG.i("Sync is required. Last synced state: $lastSyncedState")
                scheduleWorker(diffResult = diff)
            } else {
                LOG.i("Sync is not required.")
            }
        }
    }

    companion object {
        private val LOG = Log.getLog(PortalAppsNotificationsStateManagerImpl::class.java)
    }
}
