/*
 * Hilt view model that turns the feedback interactor's flows into View calls. Archive events drive
 * the progress indicator and the archive display. The device info state chooses between the report
 * text and a no-info display. initMessage starts the report through execute, and
 * createDebugArchive hands the view model's data accessor to the interactor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback

import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.mailbox.cmd.Cancelable
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val interactor: FeedbackInteractor,
) : ViewModelWithData<FeedbackViewModel.View, InteractorAccessInvoker>() {
    /**
     * For Created, the archive is shown before progress is hidden. CreatingError only hides
     * progress, so the view gets no separate error call.
     */
    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.observe(interactor.debugInfoEvents) {
            when (it) {
                is FeedbackInteractor.DebugInfoCreatingEvent.Creating -> showProgress(it.cancelable)
                is FeedbackInteractor.DebugInfoCreatingEvent.Created -> {
                    showDebugArchive(it.debugInfoFile)
                    hideProgress()
                }
                FeedbackInteractor.DebugInfoCreatingEvent.CreatingError -> {
                    hideProgress()
                }
            }
        }
        // The state starts at NoInfo, so showNoDeviceInfo applies until createDebugInfo publishes
        // the finished text.
        consumer.observe(interactor.deviceInfoState) {
            when (it) {
                is FeedbackInteractor.DeviceInfoState.ReadyDeviceInfoText -> {
                    showDeviceInfoText(it.text)
                }
                FeedbackInteractor.DeviceInfoState.NoInfo -> {
                    showNoDeviceInfo()
                }
            }
        }
    }

    fun initMessage() {
        execute {
            interactor.createDebugInfo()
        }
    }

    fun createDebugArchive() {
        // Passes the InteractorAccessInvoker held as data. The results come back through the
        // debugInfoEvents observer set up in bind.
        interactor.bindAccessor(data)
    }

    /**
     * Callbacks the bound view must implement. showProgress receives the command of the running
     * archive build, so the view can cancel it.
     */
    interface View {
        fun showDeviceInfoText(text: String)
        fun showNoDeviceInfo()
        fun hideProgress()
        fun showDebugArchive(debugInfoFile: File)
        fun showProgress(cancelable: Cancelable)
    }
}
