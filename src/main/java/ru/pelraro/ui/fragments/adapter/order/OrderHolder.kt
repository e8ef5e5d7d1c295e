/*
 * Caches the views of one order card: an extra-items line, an open-order button, a delivery date
 * and three fixed item slots with an image and name each. Every lookup runs once at construction,
 * so a layout missing any id fails right there with a null error.
 */
package ru.pelraro.ui.fragments.adapter.order

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fly.app.mail.R

class OrderHolder(val view: View) {

    val extraItemsLine: TextView = view.findViewById(R.id.extra_items_line)
    val openOrderButton: Button = view.findViewById(R.id.open_order)
    val deliveryDateView: TextView = view.findViewById(R.id.delivery_date)
    val item1: ViewGroup = view.findViewById(R.id.item_1)
    /**
     * Searching inside item1 rather than view picks this slot's item_image, because all three
     * slots reuse the same child ids.
     */
    val item1Image: ImageView = item1.findViewById(R.id.item_image)
    val item1Name: EllipsizeTextView = item1.findViewById(com.vk.search.R.id.item_name)
    val item2: ViewGroup = view.findViewById(R.id.item_2)
    val item2Image: ImageView = item2.findViewById(R.id.item_image)
    val item2Name: EllipsizeTextView = item2.findViewById(com.vk.search.R.id.item_name)
    val item3: ViewGroup = view.findViewById(R.id.item_3)
    val item3Image: ImageView = item3.findViewById(R.id.item_image)
    val item3Name: EllipsizeTextView = item3.findViewById(com.vk.search.R.id.item_name)
}
