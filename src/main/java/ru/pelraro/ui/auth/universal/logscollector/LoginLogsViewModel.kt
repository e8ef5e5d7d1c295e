/*
 * Holds the state behind log export on the login screen. startLongClickCounter sets LONG_CLICKED
 * after 8000 ms unless cancelLongClick cancels its job first. saveLogs runs the interactor in
 * appScope on the IO dispatcher and sets SAVED or NOT_SAVED. A single MutableStateFlow carries
 * every outcome to the attached View, which resets save results to INITIAL after showing them.
 */
package ru.pelraro.ui.auth.universal.logscollector

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.dependencies.IoDispatcher
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "LoginLogsViewModel", logLevel = Level.D)
@HiltViewModel
internal class LoginLogsViewModel @Inject constructor(
    private val logsInteractor: LoginLogsInteractor,
    private val appScope: CoroutineScope,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : ViewModel<LoginLogsViewModel.View>() {

    private val log = Log.getLog(this::class.java)
    /**
     * StateFlow drops a value equal to the current one, so results are reset to INITIAL after
     * being shown; otherwise a second SAVED in a row would never reach the view.
     */
    private val state = MutableStateFlow(State.INITIAL)
    /**
     * Holds only the latest long-click timer, so cancelLongClick stops only that one.
     */
    private var job: Job? = null

    fun saveLogs() {
        // This also clears a lingering LONG_CLICKED so the observer does not show it again.
        state.value = State.INITIAL
        // Launched in appScope rather than viewModelScope, so clearing this ViewModel does not
        // cancel the save.
        appScope.launch(dispatcher) {
            val isSaved = logsInteractor.saveLogs()
            if (isSaved) {
                state.value = State.SAVED
            } else {
                state.value = State.NOT_SAVED
            }
        }
    }

    fun startLongClickCounter() {
        job = viewModelScope.launch {
                log.d("Start long click delay")
                // delay is cancellable, so calling cancelLongClick within the 8000 ms skips the
                // LONG_CLICKED update.
                delay(LONG_CLICK_DELAY_MS)
                log.d("Long clicked")
                state.value = State.LONG_CLICKED
            }
    }

    fun cancelLongClick() {
        log.d("Long click cancelled")
        job?.cancel()
    }

    override fun onAttached(consumer: FlowConsumer<View>) {
        consumer.observe(state) {
            when (it) {
                // LONG_CLICKED is not reset here; it stays current until saveLogs or a save result
                // replaces it.
                State.LONG_CLICKED -> showLongClicked()
                State.SAVED -> {
                    showSaved()
                    state.value = State.INITIAL
                }

                State.NOT_SAVED -> {
                    showNotSaved()
                    state.value = State.INITIAL
                }

                else -> {}
            }
        }
    }

    internal enum class State {
        INITIAL, LONG_CLICKED, NOT_SAVED, SAVED
    }

    internal interface View {
        fun showLongClicked()
        fun showSaved()
        fun showNotSaved()
    }

    companion object {
        /**
         * Hold time before LONG_CLICKED is set: 8000 ms, that is 8 seconds.
         */
        private const val LONG_CLICK_DELAY_MS = 8000L
    }
}
