/*
 * Builds the order status plate from the order's items, delivery date and links, and hands its
 * view to a plate owner. bindPlate inflates the layout, fills up to three item slots, the delivery
 * line and one action button, and stores the view. updatePlate then attaches the stored view
 * through the owner. Clicks go to showDetailsListener, which is read when a click fires, so
 * assigning a new listener later redirects clicks.
 */
package ru.pelraro.ui.fragments.adapter.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.LogConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bind order plate
 */
@LogConfig(logTag = "OrderBinder")
class OrderBinder(
    private val context: Context,
    private val featureEnabled: Boolean,
    private val imageLoader: ImageLoader,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    var deliveryDate: Long,
    var shopUrl: String?,
    var detailsUrl: String?,
    var items: List<OrderItem>,
    var showDetailsListener: OnShowDetailsListener
) {

    interface OnShowDetailsListener {

        fun onShopClick()
        fun onDetailsClick()
        fun onItemClick(orderItem: OrderItem)
    }

    private var plateView: View? = null

    /**
     * Day and short month name in the device's default locale, e.g. a date in March prints as "5
     * Mar" in English.
     */
    private val dateFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    fun bindPlate(): Boolean {
        // A plate is built only when the feature is on and the order has at least one item;
        // otherwise nothing is inflated and false is returned.
        if (!isPlateVisible) {
            log.i("Plate not shown: configEnabled = $featureEnabled itemsCount = ${items.size}")
            return false
        } else {
            log.i("Binding plate")
        }

        val view = LayoutInflater.from(context).inflate(R.layout.order_status, null)
        val holder = OrderHolder(view)

        bindItems(holder)
        bindDeliveryAndButtons(holder.deliveryDateView, holder.openOrderButton)

        updatePlate()

        plateViewOwner.detachPlate(view)

        // Kept so that later updatePlate calls can attach this view through the owner.
        plateView = view

        return true
    }

    val isPlateVisible: Boolean
        get() {
            return featureEnabled && items.isNotEmpty()
        }

    fun updatePlate() {
        plateView?.let {
            plateViewOwner.attachPlate(it)
        }
    }

    private fun bindItem(item: OrderItem, itemLayout: ViewGroup, itemImage: ImageView, itemName: EllipsizeTextView) {

        itemLayout.setOnClickListener { showDetailsListener.onItemClick(item) }

        itemLayout.setVisibility(View.VISIBLE)

        // An empty image URL gets the placeholder at once. Otherwise the image is loaded at the
        // square order_item_icon size, with the same placeholder set as the error image.
        if (item.imageUrl.isNotEmpty()) {
            val context = itemImage.context
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.order_item_icon)
            val imageDrawableCallback = BaseBitmapDownloadedCallback(itemImage)
            imageDrawableCallback.setErrorRes(R.drawable.ic_order_item_placeholder)
            imageLoader.loadBitmap(item.imageUrl, imageDrawableCallback, imageSize, imageSize, itemImage.context, null)
        } else {
            setPlaceholderImage(itemImage)
        }

        itemName.setSourceText(item.name)
    }

    private fun bindDeliveryAndButtons(deliveryDateView: TextView, openOrderButton: Button) {
        // A non-positive timestamp means there is no known delivery date, so the line is hidden.
        if (deliveryDate > 0) {
            deliveryDateView.setVisibility(View.VISIBLE)
            (deliveryDateView.getContext().getString(
                R.string.order_delivery_date, dateFormat.format(
                    Date(
                        deliveryDate
                    )
                )
            ).also { deliveryDateView.setText(it) })
        } else {
            hideView(deliveryDateView)
        }

        // The details link takes precedence over the shop link; with neither link, the button is
        // hidden.
        if (!detailsUrl.isNullOrEmpty()) {
            log.i("Show details button")
            openOrderButton.setVisibility(View.VISIBLE)
            openOrderButton.setOnClickListener { showDetailsListener.onDetailsClick() }
            openOrderButton.setText(R.string.open_order)
        } else if (!shopUrl.isNullOrEmpty()) {
            log.i("Show shop button")
            openOrderButton.setVisibility(View.VISIBLE)
            openOrderButton.setOnClickListener { showDetailsListener.onShopClick() }
            openOrderButton.setText(R.string.open_shop)
        } else {
            log.i("No details url")
            openOrderButton.setVisibility(View.GONE)
        }
    }

    private fun bindItems(outerHolder: OrderHolder) {
        // Counts items not yet shown; each bound slot lowers it by one.
        var leftItems = items.size

        if (leftItems > 0) {
            bindItem(items[0], outerHolder.item1, outerHolder.item1Image, outerHolder.item1Name)
            leftItems -= 1
        }

        if (leftItems > 0) {
            bindItem(items[1], outerHolder.item2, outerHolder.item2Image, outerHolder.item2Name)
            leftItems -= 1
        }

        val resources = outerHolder.view.getContext().resources
        val enabled = resources.getBoolean(R.bool.enabled_third_order_item)

        // The third slot is used only when the enabled_third_order_item resource is true.
        if (leftItems > 0 && enabled) {
            bindItem(items[2], outerHolder.item3, outerHolder.item3Image, outerHolder.item3Name)
            leftItems -= 1
        }

        // Whatever is left becomes a "more items" hint: five items leave 2 with the third slot
        // enabled, and 3 with it disabled.
        if (leftItems > 0) {
            outerHolder.extraItemsLine.visibility = View.VISIBLE
            outerHolder.extraItemsLine.hint = outerHolder.view.context.resources.getQuantityString(
                R.plurals.more_items_in_order, leftItems, leftItems
            )
        }
    }

    companion object {
        private fun setPlaceholderImage(view: ImageView) {
            view.setImageResource(R.drawable.ic_order_item_placeholder)
        }

        private fun hideView(view: TextView) {
            view.visibility = View.GONE
        }
    }

}
