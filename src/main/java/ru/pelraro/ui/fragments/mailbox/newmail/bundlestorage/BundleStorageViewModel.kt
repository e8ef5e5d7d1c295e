/*
 * Holds the body and the attachments of a mail being written in two state flows, and saves them to
 * and restores them from the interactor on the IO dispatcher. A store call first puts the given
 * bundle into its flow, cancels any pending restore, then launches the save. On success it marks
 * the flow SAVED and drops the data. A restore call takes whatever non-null result the interactor
 * returns. bind passes only SAVING or LOADED values on to the view.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.dependencies.IoDispatcher
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.formatSize

@HiltViewModel
@LogConfig(logTag = "BundleStorageViewModel", logLevel = Level.D)
class BundleStorageViewModel @Inject constructor(
    private val bundleStorageInteractor: BundleStorageInteractor,
    @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher,
    private val analytics: MailAppAnalytics,
) : ViewModel<BundleStorageViewModel.View>() {

    interface View {
        fun showAttachments(bundle: BundleLoadData?)
        fun showBody(bundle: BundleLoadData?)
    }

    private val log = Log.getLog(BundleStorageViewModel::class.java)

    /**
     * Restore jobs are kept so that a later restore or store can cancel them; save jobs are not
     * kept, so a save cannot be cancelled this way.
     */
    private var bodyRestoreJob: Job? = null
    private var attachmentsRestoreJob: Job? = null

    private val _attachmentsState = MutableStateFlow(BundleLoadData(LoadState.NO_DATA))
    val attachmentsState: MutableStateFlow<BundleLoadData>
        get() = _attachmentsState

    private val _bodyState = MutableStateFlow(BundleLoadData(LoadState.NO_DATA))
    val bodyState: MutableStateFlow<BundleLoadData>
        get() = _bodyState

    init {
        log.i("Bundle Inited")
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        // Only SAVING and LOADED reach the view, so NO_DATA, SAVED and CLEANED values change
        // nothing on screen.
        consumer.observe(_attachmentsState) {
            if (it.state == LoadState.SAVING || it.state == LoadState.LOADED) {
                log.d("Restored Attachments in UI")
                showAttachments(it)
            }
        }
        consumer.observe(_bodyState) {
            if (it.state == LoadState.SAVING || it.state == LoadState.LOADED) {
                log.d("Restored Body in UI")
                showBody(it)
            }
        }
    }

    /**
     * Marks the flow CLEANED with no data; bind ignores that state, so the view is not told.
     */
    fun resetAttachments() {
        _attachmentsState.value = _attachmentsState.value.copy(state = LoadState.CLEANED, data = null)
    }

    fun resetBody() {
        _bodyState.value = _bodyState.value.copy(state = LoadState.CLEANED, data = null)
    }

    fun restoreAttachmentsData() {
        log.d("Restoring attacment")
        // Cancelling the previous restore stops two restores from racing to write the same flow.
        attachmentsRestoreJob?.cancel()
        attachmentsRestoreJob = launchLoggingFailure("Attachments restore") {
            // A null result leaves the flow as it was.
            bundleStorageInteractor.restoreAttachments()?.let {
                log.d("Attachments restored")
                // Unlike the body restore, only state and data are copied in, and any other fields
                // of the current value stay.
                attachmentsState.value = attachmentsState.value.copy(state = it.state, data = it.data)
            }
        }
    }

    fun restoreBodyData() {
        log.d("Restoring body")
        bodyRestoreJob?.cancel()
        bodyRestoreJob = launchLoggingFailure("Body restore") {
            bundleStorageInteractor.restoreBody()?.let {
                log.d("Body restored")
                bodyState.value = it
            }
        }
    }

    fun storeAttachments(bundle: BundleLoadData, size: Int) {
        // The guard reads the state the last stored bundle carried in, so a repeat call is dropped
        // only while that bundle said SAVING; a dropped call also sends no analytics event.
        if (_attachmentsState.value.state == LoadState.SAVING) {
            log.d("Already Saving attachments")
            return
        }
        log.d("Saving attachments")
        _attachmentsState.value = bundle
        // A pending restore is cancelled so that it cannot overwrite the bundle that is about to
        // be saved.
        attachmentsRestoreJob?.cancel()
        launchLoggingFailure("Attachments save") {
            if (bundleStorageInteractor.saveAttachments(bundle)) {
                log.d("Attachments saved")
                // If saveAttachments returns false, the bundle stays in the flow with its own
                // state, and bind may keep showing it.
                attachmentsState.value = attachmentsState.value.copy(state = LoadState.SAVED, data = null)
            }
        }
        // This is sent as soon as the save is launched, not when it finishes, and is sent even if
        // the save fails.
        analytics.saveStateToFile("attachments", size.formatSize())
    }

    fun storeBody(bundle: BundleLoadData, size: Int) {
        if (_bodyState.value.state == LoadState.SAVING) {
            log.d("Already Saving body")
            return
        }
        log.d("Saving body")
        _bodyState.value = bundle
        bodyRestoreJob?.cancel()
        launchLoggingFailure("Body save") {
            if (bundleStorageInteractor.saveBody(bundle)) {
                log.d("Body saved")
                bodyState.value = bodyState.value.copy(state = LoadState.SAVED, data = null)
            }
        }
        analytics.saveStateToFile("body", size.formatSize())
    }

    /** Runs [block] on the dispatcher in the view model's scope; a failure is logged as "[what] failed", a cancellation goes on. */
    private fun launchLoggingFailure(what: String, block: suspend () -> Unit): Job = viewModelScope.launch(coroutineDispatcher) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.d("$what failed: $e")
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCleared() {
        log.d("onCleared appeared")
        bundleStorageInteractor.clean()
        super.onCleared()
    }

    companion object
}
