/*
 * Contract between the presenter of a feature install and its View, which shows a progress dialog
 * with a message and progress values, and toasts.
 */
package ru.pelraro.dynamicfeature.installer

import androidx.annotation.StringRes

interface DynamicFeaturePresenter<T : DynamicFeatureAccessor> {

    interface View {

        fun showDialog()

        fun setDialogMessage(@StringRes messageId: Int)

        fun setMaxProgress(maxValue: Long)

        fun setProgress(value: Long)

        fun hideDialog()

        fun showToast(@StringRes messageId: Int)
    }

    fun onStart()

    fun onStop()

    fun cancel()

    fun retry()

    fun onDialogDismissed()
}
