/*
 * Declares the feedback screen's data source: a state flow that holds device info text or no info,
 * and an event flow that reports the progress of building a debug info file.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.viewmodel.MutableEventFlow

interface FeedbackInteractor {

    val deviceInfoState: MutableStateFlow<DeviceInfoState>

    val debugInfoEvents: MutableEventFlow<DebugInfoCreatingEvent>

    /**
     * The progress and the result arrive as DebugInfoCreatingEvent values on debugInfoEvents
     * rather than as a return value.
     */
    suspend fun createDebugInfo()

    fun bindAccessor(accessor: InteractorAccessInvoker)

    sealed class DeviceInfoState {
        object NoInfo : DeviceInfoState()
        data class ReadyDeviceInfoText(val text: String) : DeviceInfoState()
    }

    sealed class DebugInfoCreatingEvent {
        /**
         * Creating hands out a Cancelable, so the observer can stop the creation while it is in
         * progress.
         */
        data class Creating(val cancelable: Cancelable): DebugInfoCreatingEvent()
        data class Created(val debugInfoFile: File): DebugInfoCreatingEvent()
        object CreatingError : DebugInfoCreatingEvent()
    }
}
