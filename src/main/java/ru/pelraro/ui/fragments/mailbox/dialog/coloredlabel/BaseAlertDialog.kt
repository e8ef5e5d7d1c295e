package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.ResultReceiverDialog

/**
 * Base of the alert dialogs that report their result to the hosting activity under a request
 * code.
 */
abstract class BaseAlertDialog : DialogFragment() {

    private var requestCode: RequestCode? = null
    private var resultReceiver: ResultReceiverDialog.DialogResultReceiver? = null

    fun setRequestCode(requestCode: RequestCode) {
        this.requestCode = requestCode
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        resultReceiver = activity as? ResultReceiverDialog.DialogResultReceiver
    }

    override fun onDetach() {
        super.onDetach()
        resultReceiver = null
    }

    /**
     * Dropped when no request code was set or the activity takes no results.
     */
    protected fun sendResult(resultCode: Int, intent: Intent) {
        val code = requestCode ?: return
        resultReceiver?.onResult2(code, resultCode, intent)
    }
}
