package ru.pelraro.uikit.reporter

import androidx.annotation.StringRes
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.util.reporter.LONG
import ru.pelraro.util.reporter.SHORT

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

    // The names callers chain on; each hands on to a setter above.
    fun withMessage(@StringRes resId: Int): T = setTextRes(resId)
    fun withMessage(text: String?): T = setText(text)
    fun withUpdater(updater: SnackbarUpdater?): T = setSnackbarUpdater(updater)
    fun withDefaultDuration(): T = setPeriod(SHORT)
    fun withLongDuration(): T = setPeriod(LONG)
    /** An error stays up for the long period. */
    fun asError(): T = withLongDuration()
    /** A failure for want of a connection is shown like any other error. */
    fun asNetworkError(): T = asError()
    fun withDefaultStyle(): T = withDefaultDuration()
    fun setMessage(@StringRes resId: Int): T = setTextRes(resId)
    /** A fragment that updates snackbars shows the report in its own. */
    fun withFragment(fragment: Any?): T =
        if (fragment is SnackbarUpdater) setSnackbarUpdater(fragment) else build()
    /** The report carries no log files here; the message alone is shown. */
    fun withLogs(): T = build()
    @Suppress("UNCHECKED_CAST")
    fun build(): T = this as T
    fun send() = show()
}
