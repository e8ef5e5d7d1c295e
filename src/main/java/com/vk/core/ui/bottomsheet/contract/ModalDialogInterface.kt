package com.vk.core.ui.bottomsheet.contract

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/** A modal sheet and the listeners of its buttons, cancel and show. */
interface ModalDialogInterface {

    /** which: -1 positive, -2 negative, -3 more, -4 secondary positive, -5 secondary negative. */
    fun interface OnClickListener {
        fun onClick(which: Int)
    }

    fun interface OnCancelListener {
        fun onCancel()
    }

    fun interface OnShowListener {
        fun onShow(bottomSheet: ModalBottomSheet)
    }

    /**
     * One listener for a whole sheet: its two buttons (with their texts), keys and dismissal.
     */
    interface ModalOnClickListener : OnClickListener, android.content.DialogInterface.OnKeyListener,
        android.content.DialogInterface.OnDismissListener {
        val positive: Button
        val negative: Button

        /** A button's text. */
        class Button(@androidx.annotation.StringRes val textId: Int)
    }
}
