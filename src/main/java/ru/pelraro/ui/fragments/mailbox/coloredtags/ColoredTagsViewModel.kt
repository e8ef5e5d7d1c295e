/*
 * Tracks the colored tags of one message and turns user edits into saves through the interactor,
 * snackbar events and analytics calls. bindMessage must run first: it sets the lateinit messageId
 * and starts a collector that copies each emission of the selected-tags flow into actualTags,
 * moving the old contents to previousTags. changeTagsTo, removeTag and restore launch their work
 * on the injected dispatcher. previousTags and lastTagText, filled during a change, are what
 * restore writes back and reports.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fly.app.mail.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.dependencies.ViewModelDispatcher
import ru.pelraro.march.viewmodel.launchInScope
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog

@HiltViewModel
class ColoredTagsViewModel @Inject constructor(
    internal val interactor: ColoredTagsInteractor,
    @ViewModelDispatcher private val dispatcher: CoroutineDispatcher,
    internal val analytics: MailAppAnalytics
) : ViewModel() {
    internal lateinit var messageId: String
    internal var folderId: Long = -1
    /**
     * Insertion-ordered sets keep joinToString output in the order tags arrived; they are
     * synchronized because the flow collector and the launched blocks both write them.
     */
    internal val actualTags: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    internal val previousTags: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    // Set after a local change so the next emission of the tags flow does not overwrite the tag history
    internal val skipNextUpdate = AtomicBoolean(false)
    private lateinit var tagsUpdaterJob: Job
    internal var lastTagText: String = ""

    internal val singleTagFlow = MutableSharedFlow<Boolean>()

    internal val snackbarEvents = MutableSharedFlow<SnackbarParams>()
    internal val dialogEvents = MutableSharedFlow<ColoredLabelsDialog.Params>()

    data class SnackbarParams(@StringRes val res: Int, val withCancel: Boolean = true)

    internal suspend fun emitErrorChangedSnackbar() {
        snackbarEvents.emit(SnackbarParams(R.string.colored_labels_error_changed, false))
    }

    /**
     * getAndSet clears the flag in the same step that reads it, so one set() skips exactly one
     * update; otherwise the sets shift, e.g. actual {a, b} with labels {c} gives previous {a, b}
     * and actual {c}.
     */
    internal fun updatePreviousTags(labels: Collection<String>) {
        if (skipNextUpdate.getAndSet(false)) {
            return
        }
        previousTags.clear()
        previousTags.addAll(actualTags)

        actualTags.clear()
        actualTags.addAll(labels)
    }

    fun bindMessage(msgId: String, folderId: Long) {
        this.messageId = msgId
        this.folderId = folderId
        initTagsUpdater()
        // The updater is started before initialize, so the collector is already subscribed when
        // the interactor begins producing tags.
        interactor.initialize(messageId, viewModelScope)
    }

    fun initTagsUpdater() {
        // Relaunching only when the job was never started or has finished stops repeated
        // bindMessage calls from stacking collectors; UNDISPATCHED runs up to the first suspension
        // in collect before launch returns.
        if (!this::tagsUpdaterJob.isInitialized || !tagsUpdaterJob.isActive) {
            tagsUpdaterJob = viewModelScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                interactor.getSelectedTagsFlow().collect { updatePreviousTags(it) }
            }
        }
    }

    fun getDialogFlow(): SharedFlow<ColoredLabelsDialog.Params> {
        return dialogEvents.asSharedFlow()
    }

    fun getSnackbarFlow(): SharedFlow<SnackbarParams> {
        return snackbarEvents.asSharedFlow()
    }

    fun getColoredLabels(): StateFlow<Collection<ColoredLabels>> {
        return interactor.getLabelsState()
    }

    fun observeSingleTag(): SharedFlow<Boolean> {
        return singleTagFlow.asSharedFlow()
    }

    fun openChangeDialog(isFromMenu: Boolean) {
        launchInScope(dispatcher, block = ColoredTagsViewModelOpenChangeDialogClosure(isFromMenu, this))
    }

    // Without an explicit tag, the text is built from all tags the message had before the change
    internal fun buildTagText(singleTag: String?): String {
        // With previousTags {a, b} and no single tag, the text is "a, b", joined with the default
        // ", " separator.
        val label = singleTag ?: previousTags.joinToString()
        lastTagText = label
        return label
    }

    /**
     * A null set does nothing; an empty set means every tag was removed.
     */
    fun changeTagsTo(tags: Set<String>?) {
        tags?.let {
            launchInScope(dispatcher) {
                updatePreviousTags(tags)
                // Set after the local history update so the flow emission that echoes this save
                // does not move the new set into previousTags.
                skipNextUpdate.set(true)
                if (interactor.saveTags(messageId, it).not()) {
                    emitErrorChangedSnackbar()
                    return@launchInScope
                }

                if (it.isEmpty()) {
                    analytics.onLabelRemovedSnackbarShown(
                        folderId,
                        buildTagText(null),
                        messageId
                    )
                    snackbarEvents.emit(SnackbarParams(R.string.colored_label_removed))
                } else {
                    // No tags before the change reports an addition, otherwise a change; neither
                    // snackbar offers a cancel.
                    val labelText = if (previousTags.isEmpty()) R.string.colored_labels_added else R.string.colored_labels_changed
                    snackbarEvents.emit(SnackbarParams(labelText, withCancel = false))
                }
            }
        }
    }

    fun removeTag(tag: String): Boolean {
        launchInScope(dispatcher) {
            // Emits whether the tag being removed is the only one, before the save, so observers
            // learn it even when the save then fails.
            singleTagFlow.emit(actualTags.size == 1)
            if (interactor.removeTag(messageId, tag).not()) {
                emitErrorChangedSnackbar()
                return@launchInScope
            }
            analytics.onLabelRemoved(folderId, tag, messageId)
            snackbarEvents.emit(SnackbarParams(R.string.colored_label_removed))
            analytics.onLabelRemovedSnackbarShown(
                folderId,
                buildTagText(tag),
                messageId
            )
        }
        // The result is always false, independent of the launched removal.
        return false
    }

    fun restore() {
        launchInScope(dispatcher) {
            // With no earlier tags there is nothing to put back, so nothing is saved or reported.
            if (previousTags.isEmpty()) {
                return@launchInScope
            }
            interactor.saveTags(messageId, previousTags)
            analytics.onLabelRemovedCancel(folderId, lastTagText, messageId)
        }
    }

    override fun onCleared() {
        // The interactor is released when the ViewModel is cleared; jobs in viewModelScope are
        // cancelled by the framework.
        interactor.clear()
    }
}
