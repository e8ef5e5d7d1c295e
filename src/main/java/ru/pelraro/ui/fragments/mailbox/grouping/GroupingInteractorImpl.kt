/*
 * Keeps the grouping setting cached from shared preferences and signals changes through a boolean
 * flow. The flow carries a needs-refresh flag, not the setting itself. checkPrefUpdated raises the
 * flag after rereading a changed value, and the consumer lowers it with clearPrefUpdate.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.interactor.Interactor

class GroupingInteractorImpl(
    private val prefs: SharedPreferences,
    private val config: ConfigurationRepository,
    private val dispatcher: CoroutineDispatcher
) : Interactor(), GroupingInteractor {

    override val groupingState: MutableStateFlow<Boolean> get() = stateFlow

    private val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Read once at construction; only checkPrefUpdated changes it afterwards.
     */
    private var enabled = readPrefEnabled()

    override fun clearPrefUpdate() {
        groupingState.update { false }
    }

    override fun isGroupingEnabled(): Boolean {
        return enabled
    }

    override fun checkPrefUpdated() {
        // Runs on the given dispatcher; nothing is emitted when the stored value matches the
        // cache.
        scope.launch(dispatcher) {
            val newState = readPrefEnabled()
            if (enabled != newState) {
                enabled = newState
                groupingState.update { true }
            }
        }
    }

    private fun readPrefEnabled(): Boolean {
        // Falls back to the configuration's thread grouping flag when the preference has not been
        // set.
        return prefs.getBoolean("prefs_key_show_message_grouping", config.configuration.isThreadGroupingEnabled())
    }
}
