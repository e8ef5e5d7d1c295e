/*
 * Shows a non-cancelable error dialog whose message is HTML, with the link color inserted as hex
 * before conversion to styled text. The host activity must implement Callback, which onAttach
 * checks before the dialog is built. Continue asks the host to restart and Cancel finishes the
 * host activity, so the dialog has no other way out.
 */
package ru.pelraro.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fly.app.mail.R
import ru.pelraro.uikit.dialog.AlertDialog
import ru.pelraro.utils.ColorUtil

class ErrorInAccountsDialog : DialogFragment() {

    val views: MutableMap<Int, View> = mutableMapOf()
    fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private lateinit var callback: ErrorInAccountsDialog.Callback

    interface Callback {
        fun onRestartRequested(shouldRestartActivity: Boolean)
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it and the user must pick one of the
     * two buttons.
     */
    init {
        isCancelable = false
    }

        /**
         * Throws while attaching if the host context does not implement Callback, so later button
         * clicks can use callback without a null check.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context !is ErrorInAccountsDialog.Callback) {
                throw IllegalStateException("Activity must implement callback interface!")
            }
            callback = context
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.error))
            // The string resource takes the link color as a hex value; toSpanned then turns the
            // HTML into styled text.
            val message = getString(R.string.error_no_profiles_message, ColorUtil.getHexColor(activity!!, R.color.link))
            builder.setMessage(toSpanned(message))

            builder.setPositiveButton(
                getString(R.string.dialog_continue),
                    { dialog, which -> onContinueClicked(dialog, which) }
            )

            builder.setNegativeButton(
                getString(com.vk.qr.R.string.cancel),
                    { dialog, which -> onCancelClicked(dialog, which) }
            )
            return builder.create().dialog
        }

        /**
         * Uses the flagged fromHtml on API 24 and above, and the deprecated single-argument form
         * on older releases.
         */
        private fun toSpanned(html: String): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }

        /**
         * Passes true, which asks the host to restart its activity as well.
         */
        private fun onContinueClicked(di: DialogInterface, i: Int) {
            callback.onRestartRequested(true)
        }

        private fun onCancelClicked(di: DialogInterface, i: Int) {
            activity?.finish()
        }
}
