/*
 * Presenter contract for fines plates; its View lets the presenter format string resources through
 * the plate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import androidx.annotation.StringRes
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.BasePaymentsPlatePresenter

interface FinesPlatePresenter : BasePaymentsPlatePresenter<FinesViewModel> {

    interface View {
        fun getFormattedString(@StringRes id: Int, vararg args: Any) : String
    }
}
