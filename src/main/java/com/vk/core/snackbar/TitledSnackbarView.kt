/*
 * Shows a title, an optional description and an optional tinted icon in a ConstraintLayout
 * inflated from a layout resource. Each setter fills one child view, and passing null to an
 * optional setter hides that view and skips the rest of the setter.
 */
package com.vk.core.snackbar

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.setVisibleOrGone

private class TitledSnackbarView(context: Context) : ConstraintLayout(context) {

    private val titleView: TextView
    private val descriptionView: TextView
    private val iconView: ImageView

    init {
        inflate(context, R.layout.vk_titled_snackbar, this)
        titleView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_description)
        iconView = findViewById(R.id.iv_icon)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.setVisibleOrGone(description != null)
        if (description == null) return
        descriptionView.text = description
    }

    fun setIcon(@DrawableRes icon: Int?, @ColorInt tint: Int?) {
        iconView.setVisibleOrGone(icon != null)
        if (icon == null) return
        // A null tint leaves any earlier color filter on the icon in place. The new drawable is
        // set after the filter, and the filter applies to it either way.
        if (tint != null) {
            iconView.setColorFilter(tint)
        }
        iconView.setImageDrawable(context.getDrawableCompat(icon))
    }
}
