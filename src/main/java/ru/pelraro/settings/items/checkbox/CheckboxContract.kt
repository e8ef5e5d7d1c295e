/*
 * Click-handling presenter and state-and-message view contract for one checkbox settings row.
 */
package ru.pelraro.settings.items.checkbox

import androidx.annotation.StringRes

interface CheckboxContract {

    interface Presenter {
        fun onClick()
    }

    interface View {
        fun showMessage(@StringRes msg: Int)
        fun setChecked(state: Boolean)
    }
}
