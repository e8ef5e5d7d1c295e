package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

/** The toolbar of the auth screens: a back button on the start side and the service picture in the middle. */
class VkAuthToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val navigationButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_revert)
        setBackgroundResource(0)
        contentDescription = context.getString(android.R.string.cancel)
        visibility = View.GONE
    }

    private val pictureView = ImageView(context)

    init {
        addView(navigationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(pictureView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setPicture(picture: Drawable?) {
        pictureView.setImageDrawable(picture)
    }

    fun setNavigationIconVisible(isVisible: Boolean) {
        navigationButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setNavigationOnClickListener(listener: (View) -> Unit) {
        navigationButton.setOnClickListener(listener)
    }
}
