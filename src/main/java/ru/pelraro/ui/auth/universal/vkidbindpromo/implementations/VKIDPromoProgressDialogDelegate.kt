/*
 * Keeps one progress dialog per delegate that cannot be cancelled. It is built on the first show
 * with the bind progress text and reused after that.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.app.Activity
import com.fly.app.mail.R
import ru.pelraro.registration.ui.CustomProgress

class VKIDPromoProgressDialogDelegate {
    private var progressDialog: CustomProgress? = null

    fun show(context: Activity) {
        // Later calls reuse the dialog built for the first Activity passed and ignore their own
        // argument.
        if (progressDialog == null) {
            progressDialog = CustomProgress(context).apply {
                textView.setText(R.string.progress_bind)
                setCancelable(false)
            }
        }
        progressDialog?.show()
    }

    /**
     * Calling this before any show does nothing.
     */
    fun dismiss() {
        progressDialog?.dismiss()
    }
}
