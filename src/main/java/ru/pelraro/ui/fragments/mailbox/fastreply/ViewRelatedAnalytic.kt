/*
 * Reports fast-reply carousel analytics. When the carousel is first laid out visibly, it reports
 * how many replies are shown. It reports the first horizontal scroll once. It reports at most one
 * Marusia-message event per active message id. attach must run before the layout and scroll
 * reports can happen, and each listener removes itself after it fires. messageId and
 * trackedMessageId together suppress repeated Marusia reports.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class ViewRelatedAnalytic(
        private val carouselView: RecyclerView,
        private val analytic: FastReplyAnalytic
) : RecyclerView.OnScrollListener(),
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnPreDrawListener {

    private var messageId: String? = null
    private var trackedMessageId: String? = null

    private fun countTextViews(recyclerView: RecyclerView) : Int {
        // Counting starts at index 1, so child 0 is skipped. Five children whose indices 1 to 4
        // hold three TextViews give 3.
        return (1 until recyclerView.childCount)
                .asSequence()
                .filter { recyclerView.getChildAt(it) is TextView }
                .map { recyclerView.getChildAt(it) as TextView }
                .toList()
                .size
    }

    private fun trackReadMessage(messageId: String?) {
        // A null id never short-circuits, so it can report repeatedly.
        if (messageId != null && messageId == trackedMessageId) return
        //if we added Marusia message on first position
        val marusiaView = carouselView.getChildAt(0)
        // The report happens only when the first visible child's holder is a MarusiaReadHolder,
        // and only then is the id recorded as tracked.
        if (marusiaView != null && carouselView.getChildViewHolder(marusiaView) is FastReplyAdapter.MarusiaReadHolder) {
            analytic.onMarusiaMessageShown()
            trackedMessageId = messageId
        }
    }

    fun attach() {
        carouselView.viewTreeObserver.addOnGlobalLayoutListener(this)
        carouselView.addOnScrollListener(this)
    }

    fun updateMessageId(messageId: String?) {
        if (messageId == null) return
        // Switching to a different id clears trackedMessageId, so the new message can be reported
        // once.
        if (this.messageId != messageId) {
            trackedMessageId = null
        }
        this.messageId = messageId
    }

    fun setActiveMessage(messageId: String?) {
        if (messageId == null) return
        if (this.messageId != messageId) {
            trackedMessageId = null
        }
        this.messageId = messageId
        trackReadMessage(messageId)
    }

    override fun onGlobalLayout() {
        // The listener stays registered while the view is hidden or unmeasured, so a later layout
        // pass retries.
        if (carouselView.visibility != View.VISIBLE || carouselView.measuredWidth <= 0) {
            return
        }

        carouselView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A carousel with one child or none is not reported, even though the listener is already
        // removed.
        if (carouselView.childCount > 1){
            analytic.onRepliesShown(countTextViews(carouselView))
        }
    }

    override fun onPreDraw(): Boolean {
        // The listener removes itself, so each registration reports once. attach does not register
        // it.
        carouselView.viewTreeObserver.removeOnPreDrawListener(this)
        analytic.onRepliesShown(countTextViews(carouselView))
        return true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only horizontal movement counts, and the first such movement unregisters the listener.
        if (dx != 0) {
            carouselView.removeOnScrollListener(this)
            analytic.onCarouselScrolled()
        }
    }

}
