/*
 * Keeps a progress dialog for a feature download. It remembers the max, the downloaded value and
 * the cancel listener outside the dialog, so values set before showDialog are applied when the
 * dialog is created. A max of zero or below makes the dialog indeterminate.
 */
package ru.pelraro.dynamicfeature.installer

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import ru.pelraro.uikit.dialog.ProgressDialog

internal class DownloadingFeatureDialogHolder(private val activity: Activity) {
    private var maxValue = 0L
    private var downloadedValue = 0L
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dialog: ProgressDialog? = null

    fun dismissDialog() {
        dialog?.setOnCancelListener(null)
        dialog?.dismiss()
    }

    fun showDialog(@StringRes title: Int, @StringRes message: Int) {
        dialog = ProgressDialog.createFull(
            activity,
            activity.getString(title),
            activity.getString(message),
            maxValue <= 0,
            true,
            cancelListener
        )
        dialog?.setCanceledOnTouchOutside(true)
        // Long values are narrowed with toInt(), so a max or progress above Int.MAX_VALUE does not
        // reach the dialog unchanged.
        dialog?.setMax(maxValue.toInt())
    }

    fun updateDownloaded(newValue: Long) {
        downloadedValue = newValue
        dialog?.setProgress(downloadedValue.toInt())
    }

    fun updateMax(newValue: Long) {
        // Only a changed max touches the dialog. For example, going from 0 to 2048 switches it
        // from indeterminate to determinate with max 2048.
        if (maxValue != newValue) {
            maxValue = newValue
            dialog?.setIndeterminate(maxValue <= 0)
            dialog?.setMax(maxValue.toInt())
        }
    }

    fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener) {
        // The listener is only stored here, so it reaches only dialogs built by later showDialog
        // calls.
        this.cancelListener = cancelListener
    }

    fun setMessage(@StringRes message: Int) {
        dialog?.setMessage(activity.getString(message))
    }
}
