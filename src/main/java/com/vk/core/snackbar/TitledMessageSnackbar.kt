/*
 * Builds a snackbar view from an inflated layout holding an icon, title, description and action
 * text. Each setter calls setVisible on its view before filling it, so parts never set keep
 * whatever visibility the layout gives them. The action click is wired separately through
 * setActionClickListener.
 */
package com.vk.core.snackbar

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.setVisible

internal class TitledMessageSnackbar(context: Context) : ConstraintLayout(context) {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this inflate
        // must stay above the findViewById fields; moved below them, the lookups would run on an
        // empty layout.
        inflate(context, R.layout.vk_titled_message_snackbar, this)
    }

    private val titleView: TextView = findViewById<TextView>(R.id.tv_title)
    private val descriptionView: TextView = findViewById<TextView>(R.id.tv_description)
    private val actionView: TextView = findViewById<TextView>(R.id.tv_action)
    private val iconView: ImageView = findViewById<ImageView>(R.id.iv_icon)

    fun setIcon(@DrawableRes resId: Int) {
        iconView.setVisible()
        iconView.setImageDrawable(context.getDrawableCompat(resId))
    }

    fun setDescription(message: CharSequence) {
        descriptionView.setVisible()
        descriptionView.text = message
    }

    fun setTitle(title: CharSequence) {
        titleView.setVisible()
        titleView.text = title
    }

    fun setActionText(text: CharSequence) {
        actionView.setVisible()
        actionView.text = text
    }

    fun setIconTint(@ColorInt color: Int) {
        // Tints only the drawable already on the view, so call this after setIcon; with no
        // drawable set, the call does nothing.
        iconView.drawable?.setTint(color)
    }

    fun setActionClickListener(block: () -> Unit) {
        actionView.setOnClickListener { block() }
    }
}
