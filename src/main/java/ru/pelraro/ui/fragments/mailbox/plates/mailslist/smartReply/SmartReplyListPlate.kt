package ru.pelraro.ui.fragments.mailbox.plates.mailslist.smartReply

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter
import ru.pelraro.ui.fragments.adapter.SmartReplyClickListener
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.ui.fragments.view.SmartReplyView

/**
 * Smart reply suggestions under the last message of a thread. The replies are loaded once for the
 * last message; a tap either fills the fast reply field (when it is active) or opens the writer
 * through the action delegate.
 */
class SmartReplyListPlate(
    context: Context,
    private val delegate: SmartReplyActionDelegate<*>,
    private val isFastReplyActive: Boolean,
    private val hasSmartReply: Boolean,
    private val lastMessageId: String,
    private val threadId: String,
    private val fastReplyViewProxy: FastReplyViewProxy,
    presenterFactory: PresenterFactory
) : AbstractMailsListPlate(context), FastReplyPresenter.SmartReplyLoadedListener, SmartReplyClickListener {

    private val presenter: FastReplyPresenter = presenterFactory.createFastReplyPresenter(this)
    private val replies = ArrayList<String>()
    private var adapter: SmartReplyAdapter? = null
    private var loadRequested = false

    override fun getPlateName(): String = PLATE_NAME

    override fun getPlateType(): MailsListPlate.PlateType = MailsListPlate.PlateType.ORDINARY

    override fun <T : MailThreadItem<*>> shouldShowPlate(message: T): Boolean =
        hasSmartReply && message.mailMessageId == lastMessageId

    override fun <T : MailThreadItem<*>> bindPlate(
        message: T,
        container: ViewGroup,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ): MailsListPlatesDelegate.PlateInfo? {
        container.removeAllViews()
        val view = findRecycledView(PLATE_NAME) ?: inflatePlate(container)
        val recycler = view.findViewById<SmartReplyView>(R.id.smart_reply_recycler_view)
        val smartReplyAdapter = SmartReplyAdapter(replies, this)
        adapter = smartReplyAdapter
        recycler.adapter = smartReplyAdapter
        container.addView(view)
        if (!loadRequested) {
            loadRequested = true
            presenter.loadSmartReplyByMessageId(lastMessageId, threadId)
        }
        val folderId = message.folderId
        return object : MailsListPlatesDelegate.PlateInfo {
            override val folderId: Long = folderId
            override val title: String = PLATE_NAME
        }
    }

    override fun onSmartRepliesLoaded(msgId: String, msgSmartReplyInfo: SmartReplyInfo, sender: String) {
        if (msgId != lastMessageId) {
            return
        }
        replies.clear()
        msgSmartReplyInfo.replies.mapTo(replies) { it.smartReplyContent }
        adapter?.notifyDataSetChanged()
    }

    override fun onReplySelected(reply: String, isPopup: Boolean) {
        if (isFastReplyActive) {
            fastReplyViewProxy.setReplyText(reply)
            fastReplyViewProxy.show()
        } else {
            delegate.onReplySelected(reply, isPopup)
        }
    }

    private fun inflatePlate(container: ViewGroup): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.smart_reply_view, container, false)
        view.tag = PLATE_NAME
        val recycler = view.findViewById<SmartReplyView>(R.id.smart_reply_recycler_view)
        recycler.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        val resources = getContext().resources
        recycler.addItemDecoration(
            SpacingItemDecorator(
                resources.getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset),
                resources.getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset)
            )
        )
        return view
    }

    companion object {
        private const val PLATE_NAME = "smart_reply_plate"
    }
}
