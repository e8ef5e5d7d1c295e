package ru.pelraro.uikit.reporter

import androidx.annotation.StringRes
import ru.pelraro.snackbar.SnackbarUpdater

/**
 * Self-typed builder: each setter returns T, so calls on a subtype chain without casts and show()
 * ends the chain.
 */
interface ErrorBuilder<T : ErrorBuilder<T>> {
    fun show()
    fun setPeriod(period: Period?): T
    fun setText(text: String?): T
    fun setTextRes(@StringRes resId: Int): T
    fun setFormattedText(@StringRes resId: Int, vararg param: Any?): T
    fun setSnackbarUpdater(context: SnackbarUpdater?): T
    fun setDismissible(): T
    fun setCloseable(): T
    fun setDefaultAction(): T
}
