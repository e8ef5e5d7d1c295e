/*
 * Declares the attachment strip placed in a message header. In the implementation, initView must
 * run first to bind the views, initAdapter then installs the list adapter, and setAttachments
 * replaces its items. The other members read list state or update the status plate and
 * money-transfer cancellation.
 */
package ru.pelraro.ui.fragments.mailbox.attach

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor

interface AttachGallery : AttachGalleryHost {
    /**
     * Looks up and keeps every header view that the other members depend on.
     */
    fun initView(header: View, viewModelObtainer: ViewModelObtainer)

    fun setAttachments(attachments: List<AttachableEntity>)

    fun initAdapter(
        context: Context,
        adapterData: MutableList<AttachableEntity>,
        account: String,
        onAttachClickListener: AttachmentsAdapter.OnAttachClickListener,
        deleteAttachmentCallback: BaseAttachmentsAdapter.DeleteAttachmentCallback
    )

    fun updateCancelTransaction(processor: CancelMoneyTransactionProcessor, transactionId: String)

    /**
     * The implementation only refreshes the status plate and keeps the items.
     */
    fun clear()

    fun hasAttachMoney(): Boolean

    fun getLastVisiblePosition(): Int

    fun getFirstVisiblePosition(): Int

    fun getAttachmentAt(pos: Int): AttachableEntity?

    fun getViewHolder(pos: Int): RecyclerView.ViewHolder?

    fun setLabelText(text: String)

    fun getStatusView(): View?

    fun getAttachments(): List<AttachableEntity>?

    fun getMeasuredHeight(): Int
}
