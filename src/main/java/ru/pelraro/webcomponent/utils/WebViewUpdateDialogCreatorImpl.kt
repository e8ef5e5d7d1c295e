/*
 * Shows a prompt when a WebView cannot be created. On an Activity it builds a three-button
 * AlertDialog, and on any other non-null context it falls back to a Toast. Each button, cancel and
 * show event is reported to a WebViewErrorAnalytics and, where callbacks are given, forwarded to
 * WebViewUpdateDialogCallbacks. The positive button opens the system WebView package in the store,
 * and the neutral one opens the link from WebViewLinkProvider in a custom tab. currentDialog holds
 * the dialog this instance last showed, so a new request replaces it.
 */
package ru.pelraro.webcomponent.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import ru.pelraro.utils.IntentUtils
import ru.pelraro.utils.safeutils.WebViewErrorAnalytics
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCallbacks
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator
import ru.pelraro.webcomponent.R
import ru.pelraro.webcomponent.chrometabs.CustomTab

class WebViewUpdateDialogCreatorImpl(private val analytics: WebViewErrorAnalytics,
                                     private val linkProvider: WebViewLinkProvider) :
        WebViewUpdateDialogCreator {

    /**
     * The last dialog shown by this instance; it is replaced on each Activity request and set to
     * null by the cancel and dismiss listeners.
     */
    private var currentDialog: AlertDialog? = null

    override fun showDialog(context: Context?) {
        showDialogWithCallbacks(context, null)
    }

    override fun showDialogWithCallbacks(context: Context?, dialogCallbacks: WebViewUpdateDialogCallbacks?) {
        showUpdateDialog(context, dialogCallbacks, null)
    }

    fun showUpdateDialog(context: Context?, dialogCallbacks: WebViewUpdateDialogCallbacks?,
                         customAnalytics: WebViewErrorAnalytics?) {
        // A per-call analytics object takes precedence over the injected one. The local name
        // shadows the property, so every handler below reports to whichever one was chosen.
        val analytics = customAnalytics ?: analytics
        // The creation error is reported before the context is checked, so it is recorded even
        // when context is null and nothing is shown.
        analytics.webViewCreatingError()
        // Only an Activity can host the dialog window; other contexts get the Toast branch
        // instead.
        if (context is Activity) {
            // The previous prompt is dismissed first, so repeated calls replace the dialog rather
            // than stacking a second one on top.
            currentDialog?.dismiss()
            currentDialog = AlertDialog.Builder(context)
                    .create()
                    .apply {
                        setTitle(context.getString(R.string.j))
                        setMessage(context.getString(R.string.h))
                        setCancelable(true)
                        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.i)) { di, _ ->
                            run {
                                openWebViewInStore(analytics, dialogCallbacks, context, di)
                            }
                        }
                        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.c)) { di, _ ->
                            onNegativeClick(analytics, dialogCallbacks, di)
                        }
                        setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.e)) {
                            di, _ ->
                            onNeutralClick(analytics, dialogCallbacks, context, di)
                        }
                        setOnCancelListener { di ->
                            onDialogCancel(analytics, dialogCallbacks, di)
                        }
                        // Dismissal by any route ends here, including the button clicks that close
                        // the dialog, and drops the stored reference.
                        setOnDismissListener { di -> clearCurrentDialog(di) }
                        setOnShowListener { di ->
                            onDialogShown(analytics, di)
                        }
                        show()
                    }
        } else if (context != null) {
            // This is the fallback for non-Activity contexts; a null context shows nothing at all.
            Toast.makeText(context, R.string.k, Toast.LENGTH_SHORT).show()
            analytics.onToastShown()
        }
    }

    private fun onDialogShown(analytics: WebViewErrorAnalytics, dialog: DialogInterface) {
        analytics.onDialogShown()
    }

    private fun clearCurrentDialog(dialog: DialogInterface) {
        currentDialog = null
    }

    private fun onDialogCancel(analytics: WebViewErrorAnalytics,
                               dialogCallbacks: WebViewUpdateDialogCallbacks?, di: DialogInterface) {
        analytics.onCancelled()
        dialogCallbacks?.onCancelled()
        currentDialog = null
    }

    private fun onNeutralClick(analytics: WebViewErrorAnalytics,
                               dialogCallbacks: WebViewUpdateDialogCallbacks?,
                               context: Context, dialog: DialogInterface) {
        analytics.onNeutralClicked()
        // The dialog is dismissed before the retry callback fires and before the custom tab opens,
        // so it is already closing when the link is launched.
        dialog.dismiss()
        dialogCallbacks?.onRetryClicked()
        // The link is opened as a new task in a custom tab.
        CustomTab(linkProvider.getLink())
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .open(context)
    }

    private fun onNegativeClick(analytics: WebViewErrorAnalytics,
                                dialogCallbacks: WebViewUpdateDialogCallbacks?,
                                dialog: DialogInterface) {
        analytics.onNegativeClicked()
        dialog.dismiss()
        // Declining reports onDismissed, which is separate from onCancelled; only the cancel
        // listener sends onCancelled.
        dialogCallbacks?.onDismissed()
    }

    private fun openWebViewInStore(analytics: WebViewErrorAnalytics,
                                   dialogCallbacks: WebViewUpdateDialogCallbacks?, context: Context,
                                   dialog: DialogInterface) {
        analytics.onPositiveClicked()
        dialogCallbacks?.onUpdateClicked()
        // Opens the store page for the system WebView package. AlertDialog's own button handling
        // closes the dialog; this method does not.
        IntentUtils.openAppInStore(context, "com.google.android.webview", true)
    }
}
