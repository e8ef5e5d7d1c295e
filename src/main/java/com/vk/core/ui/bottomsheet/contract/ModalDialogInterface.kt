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

    /** Told of clicks on the sheet as a whole (outside its buttons). */
    fun interface ModalOnClickListener {
        fun onClick()
    }
}
