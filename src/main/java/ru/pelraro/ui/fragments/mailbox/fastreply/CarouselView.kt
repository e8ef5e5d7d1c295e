/*
 * Runs a horizontal RecyclerView of reply bubbles. createCarouselView must run first because it
 * sets the lateinit carouselView, adapter and viewRelAnalyticImpl that the other methods read.
 * Replies come in through showSmartReplies or showDeepReply, which replace the adapter's whole
 * list and attach the view-related analytics. Bubble clicks come back from FastReplyAdapter
 * through the listener overrides and end either in the edit view or in smartReplyActionDelegate,
 * which the owner must set before any click arrives.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.config.BubbleAction
import ru.pelraro.config.FastReplyConfig
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.ui.fragments.adapter.MarginItemDecorator
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate

class CarouselView(
    private val view: FastReplyView,
    private val analytic: FastReplyAnalytic,
    private val showMarusiaAssistant: Boolean,
    private val showToggleBtn: Boolean,
    private val withFab: Boolean,
    private val fastReplyConfig: FastReplyConfig,
) : FastReplyAdapter.ReplyCarouselActionListener {
    /**
     * Assigned by the owner; receives the selection, send, deeplink and open-read-mail requests
     * made from bubble clicks.
     */
    lateinit var smartReplyActionDelegate: SmartReplyActionDelegate<*>
    lateinit var carouselView: ViewGroup

    private lateinit var adapter: FastReplyAdapter
    private lateinit var viewRelAnalyticImpl: ViewRelatedAnalytic

    /**
     * Every click is logged first. APPEND puts the text into the edit view and shows it, OPEN_EDIT
     * hands it to the delegate with false as the second argument, and any other bubbleAction value
     * sends it at once.
     */
    override fun onReplyClicked(reply: String) {
        analytic.logBubbleClick()
        when (fastReplyConfig.bubbleAction) {
            BubbleAction.APPEND -> {
                view.setReplyText(reply)
                view.show()
            }
            BubbleAction.OPEN_EDIT -> {
                analytic.logBubbleOpenEdit()
                smartReplyActionDelegate.onReplySelected(reply, false)
            }
            else -> {
                analytic.logBubbleSend()
                smartReplyActionDelegate.sendSmartReplyEmail(reply)
            }
        }
    }

    fun clearReplies() {
        // The whole list is swapped, so the full notifyDataSetChanged refresh below is needed.
        adapter.replies = emptyList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Finds both containers in the given layout, ties the analytics to the recycler and passes
     * this object as the adapter's listener. Reading the lateinit fields before this call throws
     * UninitializedPropertyAccessException.
     */
    fun createCarouselView(container: View): ViewGroup {
        val context = container.context
        carouselView = container.findViewById(R.id.fast_reply_carousel_container)
        val recycler: RecyclerView = carouselView.findViewById(R.id.fast_reply_carousel)
        viewRelAnalyticImpl = ViewRelatedAnalytic(recycler, analytic)
        adapter = FastReplyAdapter(context, showMarusiaAssistant, showToggleBtn, this)
        // The decorator is built on every call but is attached below only when withFab is true.
        val decorator = MarginItemDecorator.Builder(context).withMarginForLast().withRightMargin(R.dimen.fab_fade).build()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        // Keeps the carousel above the gesture navigation bar
        GestureNavigationPaddingHandler(carouselView) { padding ->
            carouselView.setPadding(0, 0, 0, padding)
        }
        if (withFab) {
            recycler.addItemDecoration(decorator)
        }
        return carouselView
    }

    fun showDeepReply(deepReply: FastReply) {
        // Whatever was shown before is replaced by this single bubble.
        adapter.replies = listOf(deepReply)
        adapter.notifyDataSetChanged()
        viewRelAnalyticImpl.attach()
    }

    fun showSmartReplies(msgSmartReplyInfo: SmartReplyInfo) {
        // Skips a useless refresh when nothing is shown and nothing comes in. If old replies are
        // shown and the new list is empty, the carousel is cleared but analytics are not attached.
        if (adapter.replies.isEmpty() && msgSmartReplyInfo.replies.isEmpty()) {
            return
        }
        // Each smart reply becomes a bubble with a null obj.
        adapter.replies = msgSmartReplyInfo.replies.map { FastReply(it.smartReplyContent, null) }
        adapter.notifyDataSetChanged()
        if (msgSmartReplyInfo.replies.isNotEmpty()) {
            viewRelAnalyticImpl.attach()
        }
    }

    override fun onDeeplinkClicked(deeplink: String) {
        smartReplyActionDelegate.openDeeplink(deeplink)
    }

    override fun onMarusiaReadClicked() {
        smartReplyActionDelegate.openMarusiaReadMail()
    }

    override fun onEditClicked() {
        view.show()
    }

    /**
     * False before any show call and after clearReplies or an empty showSmartReplies.
     */
    fun hasReplies() = adapter.replies.isNotEmpty()

    /**
     * The shown and hidden calls only pass the id on, to updateMessageId and setActiveMessage
     * respectively.
     */
    fun trackMessageShown(msgId: String?) {
        viewRelAnalyticImpl.updateMessageId(msgId)
    }

    fun trackMessageHidden(msgId: String?) {
        viewRelAnalyticImpl.setActiveMessage(msgId)
    }
}
