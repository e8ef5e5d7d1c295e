/*
 * Presenter contract for the Marusia section: the view it drives and the click entry point.
 */
package ru.pelraro.marusia

import androidx.annotation.StringRes

interface MarusiaPresenter {

    interface View {
        fun showError(@StringRes msg: Int)
        fun showSection()
        fun hideSection()
        fun openApp()
        fun showProgress(show : Boolean)
    }

    fun onClick()
}
