/*
 * Shows an icon beside a line of text in a vertically centered row inflated from its own layout.
 * The first icon and text come from the vk_icon and vk_text XML attributes, and setDrawable and
 * setText replace them later.
 */
package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.vk.auth.client.R

class VkMigrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_migration_item_layout, this, true)
        gravity = Gravity.CENTER_VERTICAL
        iconView = findViewById(R.id.icon)
        textView = findViewById(R.id.text)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.VkMigrationItemView,
            defStyleAttr,
            0
        )
        // The typed array is recycled exactly once: here only if reading the icon throws, before
        // rethrowing, and otherwise in the finally below after the text is read.
        val icon = try {
            attributes.getDrawable(R.styleable.VkMigrationItemView_vk_icon)
        } catch (e: Throwable) {
            attributes.recycle()
            throw e
        }
        val text = try {
            attributes.getText(R.styleable.VkMigrationItemView_vk_text)
        } finally {
            attributes.recycle()
        }

        // An attribute left out of the XML reads as null, so the icon or text then starts empty.
        iconView.setImageDrawable(icon)
        textView.text = text
    }

    fun setDrawable(@DrawableRes drawableId: Int) {
        iconView.setImageResource(drawableId)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
