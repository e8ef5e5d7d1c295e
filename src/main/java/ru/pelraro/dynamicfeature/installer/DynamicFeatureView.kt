/*
 * Base View that shows install progress in a DownloadingFeatureDialogHolder and reports messages
 * as short toasts; subclasses supply the presenter and two resource ids.
 */
package ru.pelraro.dynamicfeature.installer

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

abstract class DynamicFeatureView<T : DynamicFeatureAccessor>(val activity: Activity) : DynamicFeaturePresenter.View {

    /**
     * Built once from the activity and reused by every show, update and dismiss call.
     */
    private var dialogHolder = DownloadingFeatureDialogHolder(activity)

    /**
     * Read only inside the cancel listener, so it is looked up when the dialog is cancelled, not
     * when the view is constructed.
     */
    protected abstract val presenter: DynamicFeaturePresenter<T>
    abstract val positiveButtonId: Int
    abstract val negativeButtonId: Int

    override fun showDialog() {
        dialogHolder.apply {
            // Cancelling the dialog, not only hiding it, is what tells the presenter that the user
            // dismissed it.
            setOnCancelListener {
                presenter.onDialogDismissed()
            }
            showDialog(
                title = positiveButtonId,
                message = negativeButtonId
            )
        }
    }

    override fun showToast(@StringRes messageId: Int) {
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
    }

    override fun hideDialog() {
        dialogHolder.dismissDialog()
    }

    override fun setDialogMessage(@StringRes messageId: Int) {
        dialogHolder.setMessage(messageId)
    }

    override fun setMaxProgress(maxValue: Long) {
        dialogHolder.updateMax(maxValue)
    }

    override fun setProgress(value: Long) {
        dialogHolder.updateDownloaded(value)
    }

}
