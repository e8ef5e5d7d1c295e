/*
 * Shows a horizontal strip of attachment previews for a mail-list item; the presenter supplies the
 * view model, the eligibility check and the login, and handles clicks and scroll offsets.
 * bindPlate either reuses a RecyclerView already in the container, refreshing its items, click
 * listener and scroll listener, or takes a recycled or newly inflated view and sets it up from
 * scratch. The scroll listener reports each horizontal offset to the presenter against the bound
 * message, and the model's saved offset is replayed on the next bind.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.util.log.Log

class AttachesPreviewListPlate(
    context: Context,
    presenterFactory: PresenterFactory
) : AbstractMailsListPlate(context), AttachesPreviewListPlatePresenter.View {

    companion object {
        private val log = Log.getLog(AttachesPreviewListPlate::class.java)
    }

    /**
     * One presenter instance per plate, shared by every message this plate binds.
     */
    private val presenter = presenterFactory.createAttachesPreviewListPlatePresenter()

    override fun getPlateName(): String = "attaches_preview_plate"

    override fun getPlateType(): MailsListPlate.PlateType = MailsListPlate.PlateType.ORDINARY

    private fun <T : MailThreadItem<*>> bindAttachesPreview(
        view: View,
        message: T
    ): AttachesPreviewViewModel {
        val model = presenter.buildViewModel(message)
        val recyclerView = view.findViewById<RecyclerView>(R.id.attaches_preview_recycler)
        // An empty attachment list hides the recycler instead of setting up an adapter.
        if (model.attaches.isNotEmpty()) {
            val adapter = AttachPreviewsAdapter(
                context,
                presenter.login,
                createClickListener(message),
                model.attaches
            )
            recyclerView.visibility = View.VISIBLE
            recyclerView.addItemDecoration(AttachmentsOnMailsListDecorator(recyclerView.context))
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Scroll tracking and restoring are set up only after the adapter and layout manager
            // exist.
            setupScrollState(recyclerView, model, message)
        } else {
            recyclerView.visibility = View.GONE
        }
        return model
    }

    private fun inflatePlate(container: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.mails_list_attaches_plate, container, false).apply {
            // Tagged with plateName, the same value bindPlate passes to findRecycledView.
            tag = plateName
        }
    }

    private fun <T : MailThreadItem<*>> setupScrollState(
        recyclerView: RecyclerView,
        model: AttachesPreviewViewModel,
        message: T
    ) {
        // Earlier listeners are removed first because each one captures its message. Without this,
        // a reused recycler would keep reporting offsets for items it no longer shows.
        recyclerView.clearOnScrollListeners()
        with(recyclerView) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                    presenter.onScrollOffsetChanged(message, scrollOffset)
                }
            })
            // Restore the saved horizontal scroll position
            if (model.scrollOffset > 0 && computeHorizontalScrollOffset() == 0) {
                post {
                    scrollByOffset(this, model)
                }
            }
        }
    }

    override fun <T : MailThreadItem<*>> bindPlate(
        message: T,
        container: ViewGroup,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ): MailsListPlatesDelegate.PlateInfo? {
        // A recycler already in the container means this plate's view is still attached, so only
        // its data is refreshed.
        val recycled = container.findViewById<RecyclerView>(R.id.attaches_preview_recycler)
        val view = recycled ?: findRecycledView(plateName) ?: inflatePlate(container)
        // On the fresh path the view is bound first, then the container is emptied and given the
        // view as its only child.
        val model = if (recycled == null) {
            bindAttachesPreview(view, message).also {
                container.removeAllViews()
                container.addView(view)
            }
        } else {
            // On the reuse path the model is rebuilt and the scroll state is reset for the new
            // message, then the adapter's items and click listener are swapped.
            val adapter = recycled.adapter as AttachPreviewsAdapter
            presenter.buildViewModel(message).also {
                setupScrollState(recycled, it, message)
            }.also { model ->
                adapter.setItems(model.attaches)
                adapter.setOnAttachClickListener(createClickListener(message))
            }
        }
        // The plate info carries the attachment count, the message id (exposed as title) and the
        // folder id.
        return AttachesPreviewPlateInfo(
            model.attaches.size,
            message.mailMessageId,
            message.folderId
        )
    }

    private fun <T : MailThreadItem<*>> createClickListener(message: T): AttachPreviewsAdapter.OnAttachClickListener {
        // Both callbacks forward the message id and folder id captured here, together with the
        // item, its position and the total count.
        return object : AttachPreviewsAdapter.OnAttachClickListener {
            override fun onAttachClicked(
                item: AttachInformation,
                pos: Int,
                totalCount: Int
            ) {
                presenter.onAttachClicked(message.mailMessageId, message.folderId, item, pos, totalCount)
            }

            override fun onAttachOpened(
                item: AttachInformation,
                pos: Int,
                totalCount: Int
            ) {
                presenter.onAttachOpened(message.mailMessageId, message.folderId, item, pos, totalCount)
            }
        }
    }

    private fun scrollByOffset(
        recyclerView: RecyclerView,
        model: AttachesPreviewViewModel
    ) {
        // The scroll is relative: starting from offset 0 it lands exactly on the saved offset,
        // which is why setupScrollState posts it only when the current offset is 0.
        recyclerView.scrollBy(model.scrollOffset, 0)
    }

    override fun <T : MailThreadItem<*>> shouldShowPlate(message: T): Boolean {
        // Whether this plate applies is left entirely to the presenter.
        return presenter.supports(message)
    }

    /**
     * A value holder compared by count, message id and folder id.
     */
    class AttachesPreviewPlateInfo(
        val count: Int,
        private val messageId: String,
        override val folderId: Long
    ) : MailsListPlatesDelegate.PlateInfo {
        override val title: String
            get() = messageId

        /**
         * Two infos with count 3, title "a" and folder 5 are equal even as distinct objects; any
         * differing field makes them unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is AttachesPreviewPlateInfo) return false

            if (count != other.count) return false
            if (title != other.title) return false
            if (folderId != other.folderId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, using the usual 31 multiplier,
            // so equal infos produce equal hashes.
            var result = count
            result = 31 * result + title.hashCode()
            result = 31 * result + folderId.hashCode()
            return result
        }

        override fun toString(): String {
            return "AttachesPreviewPlateInfo(count=$count, messageId=$title, folderId=$folderId)"
        }
    }
}
