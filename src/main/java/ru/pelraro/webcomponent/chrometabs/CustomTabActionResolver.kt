/*
 * Carries out the share, open or copy action on a URL, chosen by the action string that CustomTab
 * attaches to its tab actions. Any other string is ignored. Sharing and opening go through a
 * system chooser. Copying puts the URL on the clipboard and shows a short toast. After each
 * action, every registered CustomTabActionListener is told which one ran.
 */
package ru.pelraro.webcomponent.chrometabs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import ru.pelraro.webcomponent.R

class CustomTabActionResolver {
    fun handleAction(context: Context, action: String, url: String) {
        when (action) {
            "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_share" -> shareText(context, url)
            "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_open" -> openWithChooser(context, url)
            "ru.pelraro.logic.chrometabs.customtabsbroadcastreceiver.action_copy" -> {
                val label = context.getString(R.string.action_copy_link)
                copyToClipboard(context, label, url)
            }
        }
    }

    private fun showToast(context: Context, @StringRes textRes: Int) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
    }

    private fun shareText(context: Context, url: String) {
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val chooserIntent = Intent.createChooser(sendIntent, "Share")
        // Assigning flags replaces any that the chooser set and leaves only NEW_TASK, which
        // Android requires when context is not an Activity.
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooserIntent)

        // Listeners run only after startActivity returns. If it throws, none of them is notified.
        CustomTabConfiguration.actionListeners.forEach {
            it.onShare()
        }
    }

    private fun openWithChooser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val chooserDialog = Intent.createChooser(intent, context.getString(R.string.action_open_link))

        chooserDialog.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooserDialog)

        CustomTabConfiguration.actionListeners.forEach {
            it.onOpen()
        }
    }

    private fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = getClipboardManager(context)

        // The clip's label is the localized copy-link string, and its text is the raw URL.
        val clip: ClipData = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)

        showToast(context, R.string.link_copied)

        CustomTabConfiguration.actionListeners.forEach {
            it.onCopy()
        }
    }

    private fun getClipboardManager(context: Context): ClipboardManager {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    companion object
}
