/*
 * Launches AttachmentGalleryActivity for a message attachment from the given activity.
 * openAttachById first resolves the id among attachments with ATTACHMENT disposition and then
 * calls openGallery. When nothing matches, it logs and shows the unknown-error report instead.
 * openGallery packs message, account and position extras, including whether any attachment of the
 * message is empty.
 */
package ru.pelraro.ui.webview

import android.app.Activity
import android.content.Intent

import com.fly.app.mail.R

import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.attachmentsgallery.AttachHolder
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AppReporter

@LogConfig(logLevel = Level.D, logTag = "AttachNavigatorImpl")
class AttachNavigatorImpl(
        private val activity: Activity
) : AttachNavigator {
    /**
     * Returns true as soon as any attachment reports isEmpty; a null or empty list gives false.
     */
    private fun hasEmptyAttach(message: MailMessageContent): Boolean {
        val attachList = message.attachList
        if (!attachList.isNullOrEmpty()) {
            for (attach in attachList) {
                if (attach.isEmpty) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reports a generic unknown-error message through the app reporter; openAttachById also uses
     * it when its id lookup fails.
     */
    override fun showUnknownError() {
        AppReporter.getInstance(activity)
                .createBuilder()
                .withMessage(R.string.unknown_error)
                .show()
    }

    override fun openGallery(content: MailMessageContent, targetAttach: AttachInformation, pos: Int) {
        val mailAccount = CommonDataManager.getInstance(activity).getLastSyncToken()
        Intent(activity, AttachmentGalleryActivity::class.java).apply {
            putExtra("visible_attachments", AttachHolder(targetAttach, null, true))
            putExtra("current_visible_attach_position", pos)
            putExtra("mail_id", content.id)
            putExtra("mail_account", mailAccount)
            putExtra("folder_id", content.folderId)
            putExtra("from", content.from)
            // The same pos is sent both as the current visible position and as the start position.
            putExtra("start_position", pos)
            putExtra("attachments_count", content.attachCount)
            putExtra("has_empty_attach", hasEmptyAttach(content))
            // CLEAR_TOP closes the activities above an existing gallery in the task instead of
            // stacking another gallery; NO_ANIMATION suppresses the transition.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }.also(activity::startActivity)
    }

    override fun openAttachById(content: MailMessageContent, targetAttachId: String, pos: Int) {
        val attachments = content.getAttachList(Attach.Disposition.ATTACHMENT)

        // Matches by partId; with duplicate ids the first one wins, and attachments of other
        // dispositions are never matched.
        val targetAttach =
                attachments.firstOrNull { it.partId == targetAttachId }

        if (targetAttach == null) {
            LOG.e("Attach with ID = $targetAttachId not found! Total attaches count: ${attachments.size}")
            showUnknownError()
            return
        }

        openGallery(content, targetAttach, pos)
    }

    companion object {
        private val LOG = Log.getLog(AttachNavigatorImpl::class.java)
    }
}
