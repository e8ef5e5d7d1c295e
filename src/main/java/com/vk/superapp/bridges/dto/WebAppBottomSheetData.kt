package com.vk.superapp.bridges.dto

import androidx.annotation.DrawableRes

/** A bottom sheet a mini app's request shows: icon, texts, up to three buttons and a cancel callback. */
class WebAppBottomSheetData private constructor(
    @DrawableRes val icon: Int?,
    val title: String?,
    val message: String?,
    val positiveButton: Button?,
    val negativeButton: Button?,
    val actionButton: Button?,
    val onCancelListener: OnCancelListener?
) {

    class Button(val text: String, val clickListener: OnButtonClickedListener?)

    interface OnButtonClickedListener {
        fun onClicked()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    /** The answers of a sheet with a positive and a negative button. */
    interface OnClickListener {
        fun onPositive()
        fun onNegative()
        fun onCancel()
    }

    class Builder {
        private var icon: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var positiveButton: Button? = null
        private var negativeButton: Button? = null
        private var actionButton: Button? = null
        private var onCancelListener: OnCancelListener? = null

        fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveButton(text: String, listener: OnButtonClickedListener?) = apply { positiveButton = Button(text, listener) }
        fun setNegativeButton(text: String, listener: OnButtonClickedListener?) = apply { negativeButton = Button(text, listener) }
        fun setActionButton(text: String, listener: OnButtonClickedListener?) = apply { actionButton = Button(text, listener) }
        fun setOnCancelListener(listener: OnCancelListener?) = apply { onCancelListener = listener }

        fun build(): WebAppBottomSheetData =
            WebAppBottomSheetData(icon, title, message, positiveButton, negativeButton, actionButton, onCancelListener)
    }
}
