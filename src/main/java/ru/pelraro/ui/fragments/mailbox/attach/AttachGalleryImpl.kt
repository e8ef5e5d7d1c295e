/*
 * Drives the horizontal attachment list in the message-reading header. initView caches the header
 * views and pixel sizes, and initAdapter installs an AttachmentsAdapter on the RecyclerView.
 * setAttachments replaces the adapter's items; both it and initAdapter refresh the
 * SafeGalleryAttachView status plate and notify the registered callbacks. Message data comes only
 * through the constructor lambdas, which are read fresh on every call. showGallery and hideGallery
 * resize the list, its top space and the count block through three VerticalCollapsingAnimator
 * instances, and only the content animator's listener sets the animating flag that blocks
 * overlapping animated toggles.
 */
package ru.pelraro.ui.fragments.mailbox.attach

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import kotlin.math.roundToInt
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.ui.fragments.adapter.AttachLocation
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor
import ru.pelraro.ui.fragments.mailbox.SimpleAnimation
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachView
import ru.pelraro.ui.popup.MessageInfoPopup
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.uikit.animation.VerticalCollapsingAnimator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AttachGalleryImpl")
class AttachGalleryImpl(
    private val getMessageId: () -> String,
    private val getAttachCount: () -> Int,
    private val getAttachments: () -> Collection<Attach>?,
    private val getAttachMoney: () -> Collection<AttachMoney>?,
    private val folderId: () -> Long
) : AttachGallery {

    private companion object {
        private val log = Log.getLog(AttachGalleryImpl::class.java)
    }

    /**
     * Maps each callback to the hash of the attachment collection it was last notified with, where
     * 0 means not yet notified; invokePostInit compares against it so the same collection is not
     * announced twice.
     */
    private val callbacks = mutableMapOf<(AttachGalleryHost) -> Unit, Int>()

    private var shown = true
    private var animating = false

    /**
     * Only contentAnimator gets this listener, so animating tracks the list's own expand or
     * collapse; cancel and end both clear the flag, so an interrupted animation does not block
     * later toggles.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            setVisibility(View.VISIBLE)
            animating = true
        }

        override fun onAnimationCancel(animation: Animator) {
            animating = false
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private val contentAnimator = VerticalCollapsingAnimator(animatorListener)
    private val spaceAnimator = VerticalCollapsingAnimator()
    private val infoAnimator = VerticalCollapsingAnimator()

    private var recyclerView: RecyclerView? = null
    private var counterGroup: Group? = null
    private var topSpace: Space? = null
    private var attachInfoBlock: View? = null
    private var grayDivider: View? = null
    private var attachCountLabel: TextView? = null
    private var attachView: SafeGalleryAttachView? = null

    private var adapter: AttachmentsAdapter? = null

    private var labelFontSpacing: Int = 0
    private var labelTopPadding: Int = 0
    private var labelBottomPadding: Int = 0
    private var containerTopPadding: Int = 0
    private var containerBottomPadding: Int = 0

    private var attachmentHeight: Int = 0
    private var attachmentPaddingTop: Int = 0

    /**
     * Returns true only for exactly one attachment whose content type contains "ics" or
     * "calendar", ignoring case: a single "text/calendar" gives true, while two attachments or a
     * single "image/png" give false. A null content type makes both checks null, which counts as
     * false.
     */
    override fun isGalleryShown(): Boolean {
        val attachments = getAttachments.invoke()
        var isShown = false
        if (attachments != null && attachments.size == 1) {
            val attach = attachments.firstOrNull()
            val contentType = attach?.contentType
            val isICS = contentType?.contains("ics", true)
            val isCalendar = contentType?.contains("calendar", true)
            if (isICS == true || isCalendar == true) {
                isShown = true
            }
            log.d("Attachment ${getMessageId()} only one with type: $contentType")
        }

        return isShown
    }

    /**
     * Must run before other members, because it caches the header views and reads the pixel sizes
     * that showGallery later uses as expand targets.
     */
    override fun initView(header: View, viewModelObtainer: ViewModelObtainer) {
        with(header.findViewById<RecyclerView>(R.id.attachments_gallery)) {
            layoutManager = LinearLayoutManager(header.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            setAccessibilityDelegateCompat(AccessibilityUtils.RecyclerAsTabViewDelegate(this, 0))
            recyclerView = this
        }

        counterGroup = header.findViewById(R.id.mailbox_mailcontent_attachcounter_view)

        attachInfoBlock = header.findViewById(R.id.attach_info_block)
        grayDivider = header.findViewById(R.id.gray_line_divider3)
        topSpace = header.findViewById(R.id.attachments_gallery_top_space)
        val plateContainer = header.findViewById<ViewGroup>(R.id.attach_status)

        val popup = MessageInfoPopup.Builder().build(header.context)
        // The status plate wraps the attach_status container, which getStatusView later returns.
        attachView = SafeGalleryAttachView(plateContainer, popup, viewModelObtainer)

        attachmentHeight = header.context.resources.getDimensionPixelSize(R.dimen.attachment_height)
        attachmentPaddingTop = header.context.resources.getDimensionPixelSize(R.dimen.attachment_padding_top)
        labelBottomPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_bottom_padding)
        labelTopPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_top_padding)
        attachCountLabel = attachInfoBlock?.findViewById(R.id.mailbox_attach_count_label)
        // The label's line height in pixels, rounded; it is 0 when the label is missing, and the
        // info block then expands by its paddings alone.
        labelFontSpacing = attachCountLabel?.paint?.fontSpacing?.roundToInt() ?: 0
        containerBottomPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_container_bottom_padding)
        containerTopPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_container_top_padding)

        log.d("AttachGallery ${getMessageId()} view initialized")
    }

    /**
     * Only an INVISIBLE request also shrinks views, through setMinHeight; VISIBLE and GONE just
     * change the group.
     */
    override fun setVisibility(visibility: Int) {
        val group = counterGroup
        if (group != null) {
            group.visibility = visibility
            log.d("AttachGallery ${getMessageId()} visibility is ${group.visibility == View.VISIBLE}")

            if (visibility == View.INVISIBLE) {
                setMinHeight()
            }
        } else {
            log.w("AttachGallery ${getMessageId()} group is null")
        }
    }

    /**
     * The status plate is updated even when no adapter exists yet, while callbacks are invoked
     * only after the adapter has received the items.
     */
    override fun setAttachments(attachments: List<AttachableEntity>)  {
        log.d("AttachGallery ${getMessageId()} set ${attachments.size} items")
        adapter?.let {
            it.setItems(attachments)
            invokePostInit()
        } ?: log.w("AttachGallery ${getMessageId()} adapter is null")

        updateAttachView(attachments)
    }

    override fun getAttachments(): List<AttachableEntity>? {
        return adapter?.getItems()
    }

    override fun initAdapter(
        context: Context,
        adapterData: MutableList<AttachableEntity>,
        account: String,
        onAttachClickListener: AttachmentsAdapter.OnAttachClickListener,
        deleteAttachmentCallback: BaseAttachmentsAdapter.DeleteAttachmentCallback
            ) {
        // The new adapter is kept and the plate updated even if recyclerView is null, but the list
        // then stays without an adapter and no callback is invoked.
        with(AttachmentsAdapter(context, adapterData, account, onAttachClickListener, deleteAttachmentCallback, AttachLocation.MAIL_READ)) {
            adapter = this
            updateAttachView(adapterData)
            recyclerView?.run {
                // Inside run the RecyclerView is the innermost receiver, so this sets the list's
                // own adapter to the one just built.
                adapter = this@with
                setupItemAnimator(this)
                log.d("AttachGallery ${getMessageId()} adapter initialized, items: ${adapterData.size}")
                invokePostInit()
            } ?: log.w("AttachGallery ${getMessageId()} recyclerView is null")
        }
    }

    private fun setupItemAnimator(view: RecyclerView) {
        // The SimpleAnimation check stops a repeated initAdapter on the same list from stacking
        // another item decoration.
        if (view.itemAnimator !is SimpleAnimation) {
            log.d("Adjust RecyclerView")
            view.itemAnimator = SimpleAnimation()
            view.addItemDecoration(AttachmentsInReadMailDecorator(view.context))
        }
    }

    private fun invokePostInit() {
        log.d("${getMessageId()} Call invokePostInit")
        adapter?.let {
            callbacks.forEach {
                // Because forEach is inline, this return leaves invokePostInit itself, so a null
                // attachment collection skips every callback still left in the map.
                val attachmentsHash = getAttachments.invoke()?.hashCode() ?: return
                // A zero hash marks a callback that has not been notified yet
                if (it.value == 0 || it.value != attachmentsHash) {
                    // Example: a callback stored with 0 and a current hash of 812 is invoked and
                    // stored with 812; a later pass over the same collection skips it.
                    notifyCallback(it, attachmentsHash)
                }
            }
        } ?: log.i("${getMessageId()} Call invokePostInit with adapter is null")
    }

    /**
     * The hash is stored before the callback runs, so a callback that sets items again is not
     * re-notified for the same collection; replacing the value of an existing key leaves the map's
     * structure intact during iteration.
     */
    private fun notifyCallback(it: Map.Entry<(AttachGalleryHost) -> Unit, Int>, attachmentsHash: Int) {
        callbacks[it.key] = attachmentsHash
        it.key.invoke(this)
    }

    private fun updateAttachView(attachableEntities: List<AttachableEntity>) {
        // folderId is read on each update, so the plate follows the folder current at that moment.
        attachView?.updateAttachments(folderId(), attachableEntities)
    }

    private fun setMinHeight() {
        // Acts only in the single-calendar case reported by isGalleryShown, setting the count
        // block, every attached item view and the list to a height of 1px.
        if (isGalleryShown()) {
            log.d("setMinHeight ${getMessageId()}")
            attachInfoBlock?.run { setOnePixelHeight(this) }

            recyclerView?.run {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    setOnePixelHeight(child)
                }
                setOnePixelHeight(this)
            }
        }
    }

    private fun setOnePixelHeight(child: View) {
        val className = child.javaClass.simpleName
        log.d("${getMessageId()} Set 1px height for $className")
        with(child.layoutParams) {
            height = 1
            // Assigning the params back is what makes the view request a new layout; changing the
            // height field alone would not.
            child.layoutParams = this
        }
    }

    /**
     * Returns false and does nothing when the list is missing or an animated toggle is running;
     * the non-animated path only makes the group visible and keeps view heights as they are.
     */
    override fun showGallery(animate: Boolean): Boolean {
        recyclerView?.run {
            if (animate) {
                if (animating) {
                    return false
                }

                shown = false

                // Only the item views attached right now are expanded, together with the list,
                // each to attachmentHeight.
                contentAnimator.expand(getAllViews(), attachmentHeight)
                topSpace?.run {
                    spaceAnimator.expand(listOf(this), attachmentPaddingTop)
                }

                attachInfoBlock?.run {
                    // Example: font spacing 19, label paddings 8 and 4, and container paddings 12
                    // and 12 give an info block of 55px.
                    val totalInfoBlockHeight = listOf(
                        labelFontSpacing,
                        labelTopPadding,
                        labelBottomPadding,
                        containerTopPadding,
                        containerBottomPadding)
                        .sum()
                    infoAnimator.expand(listOf(this), totalInfoBlockHeight)
                }
            } else {
                counterGroup?.visibility = View.VISIBLE
            }

            log.d("AttachGallery ${getMessageId()} shown, animate: $animate")
            return true
        } ?: run {
            log.w("AttachGallery ${getMessageId()} recyclerView is null")
            return false
        }
    }

    /**
     * Mirrors showGallery: when animating it collapses the list, the count block and the top
     * space, and otherwise it sets the group GONE; a missing list or a running animation gives
     * false.
     */
    override fun hideGallery(animate: Boolean): Boolean {
        recyclerView?.run {
            if (animate) {
                if (animating) {
                    return false
                }

                shown = true

                contentAnimator.collapse(getAllViews())

                attachInfoBlock?.run {
                    infoAnimator.collapse(listOf(this))
                }

                topSpace?.run {
                    spaceAnimator.collapse(listOf(this))
                }
            } else {
                counterGroup?.visibility = View.GONE
            }

            log.d("AttachGallery ${getMessageId()} hidden, animate: $animate")
            return true
        } ?: run {
            log.w("AttachGallery ${getMessageId()} recyclerView is null")
            return false
        }
    }

    /**
     * RecyclerView keeps only laid-out items as children, so the list holds the visible item views
     * plus the list itself, which is added so the container resizes with them.
     */
    private fun RecyclerView.getAllViews(): MutableList<View> {
        val views = mutableListOf<View>()
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            views.add(child)
        }
        views.add(this)
        return views
    }

    override fun getMeasuredHeight(): Int {
        return counterGroup?.run {
            // A measure is forced only when items exist and the group is still unmeasured, so a
            // header not yet laid out still reports a real height; with no items the current
            // value, possibly 0, is returned.
            if (getAdapterItemCount() > 0 && measuredHeight == 0) {
                measure(
                    View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST))
            }

            log.d("AttachGallery group measuredHeight: $measuredHeight")
            measuredHeight
        } ?: run {
            log.w("AttachGallery ${getMessageId()} group is null")
            0
        }
    }

    override fun updateCancelTransaction(
        processor: CancelMoneyTransactionProcessor,
        transactionId: String
    ) {
        log.d("AttachGallery ${getMessageId()} update CancelMoneyTransaction")
        // The adapter is passed as it stands, which is null before initAdapter.
        processor.cancelMoneyTransaction(adapter, transactionId)
    }

    override fun hasAttachMoney(): Boolean {
        val attachMoneySize = getAttachCount()
        // True when getAttachCount gives more than 0 or the money collection has any entry; a null
        // collection counts as empty.
        return attachMoneySize > 0 || getAttachMoney()?.isNotEmpty() == true
    }

    override fun clear() {
        // Only the status plate is refreshed; the adapter's items and the list stay as they are.
        attachView?.refreshStatus()
    }

    override fun getAttachmentAt(pos: Int): AttachableEntity? {
        // Null results both when no adapter is installed and when the adapter returns no item for
        // pos.
        return adapter?.getItem(pos) ?: run {
            log.w("AttachGallery ${getMessageId()} Adapter is null")
            null
        }
    }

    fun getAdapterItemCount(): Int {
        return adapter?.itemCount ?: 0
    }

    override fun getViewHolder(pos: Int): RecyclerView.ViewHolder? {
        // Lookup is by layout position, so items that are not laid out at the moment give null.
        return recyclerView?.findViewHolderForLayoutPosition(pos)
    }

    override fun setLabelText(text: String) {
        log.d("AttachGallery ${getMessageId()} set text: $text")
        attachCountLabel?.let { it.text = text }
            ?: log.w("AttachGallery label is null")
    }

    override fun getFirstVisiblePosition(): Int {
        // Relies on the LinearLayoutManager that initView installs, so initView must have run
        // first.
        return (recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    override fun getLastVisiblePosition(): Int {
        return (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }

    override fun getStatusView(): View? {
        // The plate container found in initView, or null before initView.
        return attachView?.plateContainer
    }
}
