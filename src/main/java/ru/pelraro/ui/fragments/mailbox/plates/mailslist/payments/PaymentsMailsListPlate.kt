/*
 * Renders a plate for letters that only need a payment. bindContent asks the presenter to build
 * one PaymentsViewModel from the payment meta, then binds the icon, the text lines, the payment
 * state and the pay button from it. For the icon, a non-blank preview URL gets a placeholder and
 * then the loaded preview. Otherwise a transaction icon is taken from the presenter image URL, the
 * delegate's transaction info or the presenter's transaction info, in that order, and the icon
 * container is hidden if none yields one. shouldShowPlate gates the plate on parseable meta and
 * presenter.canPay.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.transition.Transition
import com.fly.app.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPaymentPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.utils.Locator

/**
 * plate для писем, в которых нужно только оплатить, без дополнительных действий пользователям
 */
class PaymentsMailsListPlate(
        context: Context,
        presenterFactory: PaymentPlatesPresenterFactory
) : AbstractMailsListPaymentPlate<PaymentsViewModel>(context),
        PaymentsPlatePresenter.View {

    override val presenter: PaymentsPlatePresenter = presenterFactory.createPaymentsPlatePresenter(this)

    override fun bindContent(view: View, meta: MailPaymentsMeta, message: MailThreadItem<*>, iconDelegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        // The view model is built once per bind and shared by the icon, text and state steps
        // below.
        val paymentInfo = presenter.createPaymentInfo(meta)
        bindIcon(view, paymentInfo, iconDelegate)
        bindText(view, paymentInfo)
        updatePaymentState(view, paymentInfo.paymentStatus)
        bindPayButton(view, message, meta)
    }

    private fun bindIcon(view: View,
                         paymentInfo: PaymentsViewModel,
                         iconDelegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        val previewImageUrl = paymentInfo.previewImageUrl
        // Null, "" and "   " all take the icon-group branch; only a non-blank URL switches to the
        // preview image.
        if (previewImageUrl.isNullOrBlank()) {
            showIconsGroup(view)
            roundIconContainer(view)
            bindTransactionIcon(view, iconDelegate)
        } else {
            showPreviewPlaceholder(view)
            // While the preview loads, the placeholder shows the delegate's transaction icon.
            setPlaceholderIcon(view, iconDelegate.transactionInfo)
            roundPreviewImage(view)
            loadPreviewImage(view, previewImageUrl)
        }
    }

    private fun loadPreviewImage(view: View, it: String) {
        val imageView = view.findViewById<ImageView>(R.id.preview_image)
        // The placeholder is replaced only on a successful load, through doOnSuccess.
        loadImage(imageView, it, doOnSuccess = { showPreviewImage(view) })
    }

    private fun bindText(view: View, info: PaymentsViewModel) {
        val textView = view.findViewById<TextView>(R.id.primary_line)
        // A null or blank primary text hides the line entirely instead of leaving an empty gap.
        if (info.primaryText.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = info.primaryText
            // Maps the view model's choice to TextUtils.TruncateAt; for example MIDDLE keeps both
            // the start and the end of a long number or name.
            when (info.primaryTextEllipsize) {
                PaymentsViewModel.Ellipsize.MIDDLE -> textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                PaymentsViewModel.Ellipsize.END -> textView.ellipsize = TextUtils.TruncateAt.END
            }
        }

        val secondaryLineBegin = view.findViewById<View>(R.id.secondary_line_begin)
        // Both secondary line parts are always hidden for this plate type, whatever the view model
        // holds.
        secondaryLineBegin.visibility = View.GONE

        val secondaryLineEnd = view.findViewById<View>(R.id.secondary_line_end)
        secondaryLineEnd.visibility = View.GONE

        val payBtn = view.findViewById<Button>(R.id.pay_button)
        payBtn.text =  info.buttonText

        val paidView = view.findViewById<TextView>(R.id.paid)
        // The paid label is tinted here, and its visibility is left to updatePaymentState.
        tintPaidStatus(paidView)
    }

    private fun bindTransactionIcon(root: View, iconDelegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        val icon = root.findViewById<ImageView>(R.id.transaction_icon)
        val imageUrl = presenter.imageUrl
        // A presenter image URL takes priority; if the sync token is missing, loadImage returns
        // silently and the icon keeps its earlier content.
        if (imageUrl != null) {
            loadImage(icon, imageUrl)
            return
        }

        // иконка категории: сначала из делегата, затем из презентера, иначе контейнер скрывается
        iconDelegate.transactionInfo?.let { info ->
            val drawable = context.getDrawable(info.iconRes)
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, info.colorRes))
                icon.setImageDrawable(drawable)
                // Only this delegate branch notifies onTransactionIconClick after setting the
                // icon; the presenter fallback below does not.
                iconDelegate.onTransactionIconClick()
                return
            }
        }

        presenter.getTransactionInfo()?.let { info ->
            val drawable = context.getDrawable(info.iconRes)
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, info.colorRes))
                icon.setImageDrawable(drawable)
                return
            }
        }

        // Reached when there is no image URL and neither source gives a drawable, so the row shows
        // no empty icon slot.
        root.findViewById<View>(com.vk.superapp.R.id.icon_container).visibility = View.GONE
    }

    private fun loadImage(imageView: ImageView, url: String, doOnSuccess: (() -> Unit)? = null) {
        // A missing last sync token means no loader can be chosen, so nothing loads and
        // doOnSuccess never runs.
        val iconId = CommonDataManager.getInstance(context).lastSyncToken ?: return
        Locator.locate(context, ImageLoaderRepository::class.java)
                .getLoader(iconId)
                .loadBitmap(
                        url,
                        object : BaseBitmapDownloadedCallback(imageView) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                super.onResourceReady(resource, transition)
                                // Runs after the base callback's handling of the bitmap, so
                                // callers react to an image that is already delivered.
                                doOnSuccess?.invoke()
                            }
                        },
                        imageView.width,
                        imageView.height,
                        context,
                        null
                )
    }

    private fun bindPayButton(root: View, message: MailThreadItem<*>, meta: MailPaymentsMeta) {
        val payBtn = root.findViewById<View>(R.id.pay_button)
        // The listener captures message and meta from this bind, so a reused row must be rebound
        // to pay for the new letter.
        payBtn.setOnClickListener {
            // The payload mixes letter identity (message, thread, folder, subject, date) with the
            // payment meta; a null subject is sent as "".
            presenter.submitPayment(
                    messageId = message.mailMessageId,
                    threadId = message.mailThreadId,
                    folderId = message.folderId,
                    skin = meta.skin,
                    merchant = meta.merchantId,
                    receiver = meta.receiver,
                    amount = meta.amount,
                    status = meta.status.toString(),
                    paymentUrl = meta.paymentURL,
                    metaType = meta.type,
                    subject = message.subject ?: "",
                    dateInSeconds = (message.date.time / 1000).toString()
            )
        }
    }

    override fun <T : MailThreadItem<*>> shouldShowPlate(message: T): Boolean {
        // Meta that cannot be parsed hides the plate before the presenter is asked.
        val meta = parseMeta(message) ?: return false
        return presenter.canPay(meta, message.mailMessageId, message.mailThreadId)
    }

    override fun getString(@StringRes id: Int, vararg args: Any): String {
        // Implements the presenter View lookup by spreading the varargs into Context.getString as
        // format arguments.
        return context.getString(id, *args)
    }

    override fun describePayment(meta: MailPaymentsMeta): String {
        // A blank skin falls back to "payment_plate", so the description is never empty.
        return meta.skin.ifBlank { "payment_plate" }
    }

}
