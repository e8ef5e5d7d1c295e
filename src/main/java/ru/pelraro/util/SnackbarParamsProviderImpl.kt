/*
 * Builds success snackbar parameters with a 5000 duration and the success icon. The two variants
 * differ only in the message string.
 */
package ru.pelraro.util

import android.content.Context

import com.fly.app.mail.R

import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarParamsProvider

class SnackbarParamsProviderImpl(private val context: Context) : SnackbarParamsProvider {

    fun createChangePasswordSuccessParams() : SnackbarParams =
        SnackbarParams()
            .setDuration(5000)
            .setIconResId(R.drawable.ic_success_snackbar)
            .setMessage(context.getString(R.string.change_password_success))

    /**
     * This getter runs on every read, so each access builds a new SnackbarParams object and
     * fetches the string again.
     */
    override val snackbarParams: SnackbarParams
        get() = SnackbarParams()
            .setDuration(5000)
            .setIconResId(R.drawable.ic_success_snackbar)
            .setMessage(context.getString(R.string.set_childbox_pass_success))
}
