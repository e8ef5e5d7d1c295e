/*
 * Renders a payment plate into a mail list item's container from the JSON payment meta stored on
 * the message. bindPlate parses the first meta entry, reuses a pooled view found by tag name or
 * inflates a new one, then lets the subclass fill it through bindContent before wiring the close
 * button. Subclasses supply describePayment, bindContent and a presenter, and call the protected
 * helpers to switch the pay state and the preview area. The returned PaymentPlateInfo carries the
 * payment's skin, merchant, status, message id and folder id back to the caller.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import org.json.JSONArray
import ru.pelraro.data.cmd.server.parser.MailPaymentsMetaParser
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.uikit.utils.RoundCornersOutlineProvider
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AbstractMailsListPaymentPlate")
abstract class AbstractMailsListPaymentPlate<T> (context: Context) : AbstractMailsListPlate(context) {

    companion object {
        private val log = Log.getLog(AbstractMailsListPaymentPlate::class.java)

        // Hides the plate and reports the closed payment to the presenter
        private fun onCloseClicked(
            view: View,
            plate: AbstractMailsListPaymentPlate<*>,
            message: MailThreadItem<*>,
            meta: MailPaymentsMeta,
            clickedView: View
        ) {
            // The plate view is hidden first; openPaymentPage then gets the message and thread
            // ids, whether the item stands for a whole thread, and the meta's skin, merchant and
            // status converted with toJsonValue.
            view.visibility = View.GONE
            plate.presenter.openPaymentPage(
                message.mailMessageId,
                message.mailThreadId,
                message.isThreadRepresentation,
                meta.skin,
                meta.merchantId,
                meta.status.toJsonValue()
            )
        }
    }

    /**
     * Same string as the tag name given to every payment plate view, see createViewTag.
     */
    override fun getPlateName(): String = "payment_plate"

    /**
     * Inflated with attachToRoot false, so bindPlate adds it to the container itself after
     * binding; the view's tag is set only here, at inflation.
     */
    private fun inflatePlateView(container: ViewGroup, tag: MailsListPlate.Tag): View {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.mails_list_payment_plate, container, false)
        view.tag = tag
        return view
    }

    override fun <T : MailThreadItem<*>> bindPlate(
        message: T,
        container: ViewGroup,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ): PaymentPlateInfo? {
        // Cleared first, so a message without usable meta leaves the container empty and the
        // method returns null.
        container.removeAllViews()
        val meta = parseMeta(message)
        if (meta != null) {
            val tag = createViewTag(meta)
            // Lookup goes by tag name only, which is "payment_plate" for every payment, so any
            // pooled payment view can come back and must be rebound by bindContent and
            // bindCloseButton.
            var view = findRecycledView(tag.getTagName())
            if (view == null) {
                view = inflatePlateView(container, tag)
            }
            bindContent(view, meta, message, delegate)
            bindCloseButton(view, meta, message)
            container.addView(view)
            // Folder id comes from the message; the info's title later reads back the message id.
            return PaymentPlateInfo(
                meta.skin,
                meta.merchantId,
                meta.status,
                message.mailMessageId,
                message.getFolderId()
            )
        }
        return null
    }

    private fun bindCloseButton(
        view: View,
        meta: MailPaymentsMeta,
        message: MailThreadItem<*>
    ) {
        val closeButton = view.findViewById<View>(com.vk.superapp.R.id.close_button)
        // With the presenter disabled the button is hidden, so the plate cannot be closed from
        // here.
        if (presenter.isEnabled()) {
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener { onCloseClicked(view, this, message, meta, it) }
        } else {
            closeButton.visibility = View.GONE
        }
    }

    protected abstract fun bindContent(
        view: View,
        meta: MailPaymentsMeta,
        message: MailThreadItem<*>,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    )

    /**
     * Tints the first compound drawable, the left one, with the success color; SRC_IN keeps the
     * drawable's shape and replaces its colors.
     */
    protected fun tintPaidStatus(paidStatus: TextView) {
        val imageDrawable = paidStatus.compoundDrawables[0]
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(getContext(), R.color.success),
            PorterDuff.Mode.SRC_IN
        )
        imageDrawable.colorFilter = colorFilter
    }

    /**
     * For each of the four handled statuses exactly one of pay button, progress indicator and paid
     * label stays visible; ERROR shows the pay button just like DEFAULT.
     */
    protected fun updatePaymentState(view: View, status: MailPaymentsMeta.Status) {
        when (status) {
            MailPaymentsMeta.Status.DEFAULT, MailPaymentsMeta.Status.ERROR -> {
                view.findViewById<View>(R.id.pay_button).visibility = View.VISIBLE
                view.findViewById<View>(R.id.payment_in_progress).visibility = View.GONE
                view.findViewById<View>(R.id.paid).visibility = View.GONE
            }
            MailPaymentsMeta.Status.AWAITING -> {
                view.findViewById<View>(R.id.pay_button).visibility = View.GONE
                view.findViewById<View>(R.id.payment_in_progress).visibility = View.VISIBLE
                view.findViewById<View>(R.id.paid).visibility = View.GONE
            }
            MailPaymentsMeta.Status.SUCCESS -> {
                view.findViewById<View>(R.id.pay_button).visibility = View.GONE
                view.findViewById<View>(R.id.payment_in_progress).visibility = View.GONE
                view.findViewById<View>(R.id.paid).visibility = View.VISIBLE
            }
            else -> {
                // other statuses leave the views unchanged
            }
        }
    }

    /**
     * Radius is read as whole pixels; clipping to the outline rounds the corners of everything
     * drawn inside the icon container.
     */
    protected fun roundIconContainer(root: View) {
        val iconContainer = root.findViewById<View>(com.vk.superapp.R.id.icon_container)
        iconContainer.clipToOutline = true
        iconContainer.outlineProvider = RoundCornersOutlineProvider(
            getContext().resources.getDimensionPixelSize(R.dimen.mails_list_payments_icon_container_radius)
        )
    }

    /**
     * Uses the same radius resource as the icon container, so both shapes get the same corners.
     */
    protected fun roundPreviewImage(root: View) {
        val previewImage = root.findViewById<ImageView>(R.id.preview_image)
        previewImage.clipToOutline = true
        previewImage.outlineProvider = RoundCornersOutlineProvider(
            getContext().resources.getDimension(R.dimen.mails_list_payments_icon_container_radius)
        )
    }

    /**
     * Tag name is constant while the value comes from the subclass's describePayment.
     */
    private fun createViewTag(meta: MailPaymentsMeta): MailsListPlate.Tag {
        return object : MailsListPlate.Tag {
            override fun getTagName() = "payment_plate"

            override fun getTagValue(): String = describePayment(meta)
        }
    }

    protected abstract fun describePayment(meta: MailPaymentsMeta): String

    abstract val presenter: BasePaymentsPlatePresenter<T>

    /**
     * Only the first element of the JSON array is parsed; an empty array gives null, and any
     * exception, such as malformed JSON, is logged and also gives null, so bindPlate shows no
     * plate instead of failing.
     */
    protected fun <T : MailItem<*>> parseMeta(
        message: T
    ): MailPaymentsMeta? {
        return try {
            val paymentsMeta = JSONArray(message.mailPaymentsMeta)
            if (paymentsMeta.length() > 0) {
                return MailPaymentsMetaParser.instance.parseJson(paymentsMeta.getJSONObject(0))
            } else {
                null
            }
        } catch (e: Exception) {
            log.e("Getting meta failed!", e)
            null
        }
    }

    /**
     * Preview image becomes INVISIBLE rather than GONE, so it keeps its layout space while the
     * placeholder and its background are shown.
     */
    protected fun showPreviewPlaceholder(root: View) {
        root.findViewById<View>(R.id.icons_group).visibility = View.GONE
        root.findViewById<ImageView>(R.id.preview_image).visibility = View.INVISIBLE
        root.findViewById<ImageView>(R.id.preview_image_placeholder).visibility = View.VISIBLE
        root.findViewById<View>(R.id.preview_image_background).visibility = View.VISIBLE
    }

    protected fun showPreviewImage(root: View) {
        root.findViewById<ImageView>(R.id.preview_image).visibility = View.VISIBLE
        root.findViewById<View>(R.id.preview_image_background).visibility = View.GONE
        root.findViewById<ImageView>(R.id.preview_image_placeholder).visibility = View.GONE
    }

    /**
     * Icons group and preview area are alternatives: this shows the icons and hides all three
     * preview views.
     */
    protected fun showIconsGroup(root: View) {
        root.findViewById<View>(R.id.icons_group).visibility = View.VISIBLE
        root.findViewById<ImageView>(R.id.preview_image).visibility = View.GONE
        root.findViewById<ImageView>(R.id.preview_image_placeholder).visibility = View.GONE
        root.findViewById<View>(R.id.preview_image_background).visibility = View.GONE
    }

    /**
     * Icon comes from the given transaction info first and falls back to the presenter's; when
     * neither yields a drawable, the placeholder keeps whatever image it already had.
     */
    protected fun setPlaceholderIcon(root: View, transactionInfo: MailItemTransactionCategory.TransactionInfo?) {
        val previewImagePlaceholder = root.findViewById<ImageView>(R.id.preview_image_placeholder)
        val infoFromConstant = transactionInfo?.iconRes?.let { getContext().getDrawable(it) }
        if (infoFromConstant != null) {
            previewImagePlaceholder.setImageDrawable(infoFromConstant)
        } else {
            presenter.getTransactionInfo()?.iconRes?.let {
                val infoFromDatabase = getContext().getDrawable(it)
                if (infoFromDatabase != null) {
                    previewImagePlaceholder.setImageDrawable(infoFromDatabase)
                }
            }
        }
    }

    /**
     * Summary of the bound payment returned by bindPlate; title reuses messageId.
     */
    data class PaymentPlateInfo(
        val skin: String,
        val merchant: String,
        val status: MailPaymentsMeta.Status,
        val messageId: String,
        override val folderId: Long
    ) : MailsListPlatesDelegate.PlateInfo {
        override val title: String
            get() = messageId
    }
}
