/*
 * Forwards go-to-action button events to MailAnalyticsKt with logging, sending each "shown" event
 * at most once per message id until the observed lifecycle stops. The constructor registers the
 * instance as an observer, by default on the process lifecycle, and each ON_STOP clears the set of
 * reported ids, so after a stop the next display of a message is sent again. Clicks are always
 * forwarded without deduplication.
 */
package ru.pelraro.analytics.gotoaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlin.Lazy
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "GoToActionAnalyticTrackerImpl")
class GoToActionAnalyticTrackerImpl(
    private val analyticsKt: MailAnalyticsKt,
    lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : GoToActionAnalyticTracker, LifecycleEventObserver {

    /**
     * Kept as an explicit Lazy so refresh can check isInitialized without creating the set.
     */
    private val sentEventShowMessageIdDelegate: Lazy<MutableSet<String>> = lazy { mutableSetOf() }

    private val sentEventShowMessageId: MutableSet<String> by sentEventShowMessageIdDelegate

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // Only touches the set if it was ever created, so "shown" events can be sent again after a stop.
    private fun refresh() {
        if (sentEventShowMessageIdDelegate.isInitialized() && sentEventShowMessageId.isNotEmpty()) {
            LOG.d("GoToAction analytic refresh")
            sentEventShowMessageId.clear()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_STOP == event) {
            refresh()
        }
    }

    override fun sendGoToActionButtonInMailsListClicked(messageId: String) {
        LOG.i("Sent analytic event GoToAction clicked for message id: $messageId")
        analyticsKt.sendGoToActionButtonInMailsListClicked(messageId)
    }

    override fun sendGoToActionButtonInMailsListShown(messageId: String) {
        if (!alreadySent(messageId)) {
            LOG.i("Sent analytic event GoToAction shown for message id: $messageId")
            analyticsKt.sendGoToActionButtonInMailsListShown(messageId)
        }
    }

    private fun alreadySent(messageId: String): Boolean {
        // add returns false for a duplicate, so a second show of id "m1" before a stop is skipped.
        return !sentEventShowMessageId.add(messageId)
    }

    companion object {
        private val LOG = Log.getLog(GoToActionAnalyticTrackerImpl::class.java)
    }
}
