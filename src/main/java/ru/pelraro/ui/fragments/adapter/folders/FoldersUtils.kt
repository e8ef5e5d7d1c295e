/*
 * Maps a mail folder to UI resources: an icon drawable, a left padding by nesting depth, and a tag
 * string stored on a view. The icon and tag functions test folder kinds in a fixed order, and the
 * first match wins. If no kind matches, they fall back to the generic folder icon and the
 * usual-folder tag.
 */
package ru.pelraro.ui.fragments.adapter.folders

import android.content.res.Resources
import android.view.View
import com.fly.app.mail.R
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailBoxFolderEntry

/**
 * Access restriction is tested first, so a restricted inbox gets the lock icon. All Mail and
 * archive folders share one icon, and kids trash reuses the trash icon.
 */
fun <T : MailBoxFolderEntry> getFolderIcon(folder: T): Int {
	return if (folder.isAccessRestricted) R.drawable.leeloo_ic_folder_lock else if (ContextualMailBoxFolder.isIncoming(folder)) R.drawable.leeloo_ic_folder_inbox else if (ContextualMailBoxFolder.isSpam(folder)) R.drawable.leeloo_ic_folder_spam else if (ContextualMailBoxFolder.isSent(folder)) R.drawable.leeloo_ic_folder_sent else if (ContextualMailBoxFolder.isDraft(folder)) R.drawable.leeloo_ic_folder_drafts else if (ContextualMailBoxFolder.isTrash(folder)) R.drawable.leeloo_ic_folder_trash else if (ContextualMailBoxFolder.isAllMail(folder) || ContextualMailBoxFolder.isArchiveFolder(folder)) R.drawable.leeloo_ic_folder_archive else if (ContextualMailBoxFolder.isVirtualFlagged(folder)) R.drawable.leeloo_ic_folder_flagged else if (ContextualMailBoxFolder.isVirtualUnread(folder)) R.drawable.leeloo_ic_folder_unread else if (ContextualMailBoxFolder.isVirtualWithAttachments(folder)) R.drawable.leeloo_ic_folder_attachments else if (ContextualMailBoxFolder.isDiscounts(folder)) R.drawable.ic_folder_discounts else if (ContextualMailBoxFolder.isStudy(folder)) R.drawable.leeloo_ic_folder_study else if (ContextualMailBoxFolder.isGames(folder)) R.drawable.leeloo_ic_folder_games else if (ContextualMailBoxFolder.isMailings(folder)) R.drawable.leeloo_ic_folder_mailings else if (ContextualMailBoxFolder.isSocials(folder)) R.drawable.leeloo_ic_folder_users else if (ContextualMailBoxFolder.isOutbox(folder)) R.drawable.leeloo_ic_folder_outbox else if (ContextualMailBoxFolder.isToMyself(folder)) R.drawable.leeloo_ic_folder_to_myself else if (ContextualMailBoxFolder.isNews(folder)) R.drawable.leeloo_ic_folder_news else if (ContextualMailBoxFolder.isOfficialNews(folder)) R.drawable.leeloo_ic_folder_official_news else if (ContextualMailBoxFolder.isReceipts(folder)) R.drawable.leeloo_ic_folder_receipts else if (ContextualMailBoxFolder.isOnCheck(folder)) R.drawable.leeloo_ic_folder_on_check else if (ContextualMailBoxFolder.isKidsTrash(folder)) R.drawable.leeloo_ic_folder_trash else R.drawable.leeloo_ic_folder
}

fun getNestedFolderPadding(resources: Resources, maxNestingFoldersLevel: Int, folderNestingLevel: Int): Int {
	// Padding is dialog_padding in pixels plus the nesting level, capped at
	// maxNestingFoldersLevel, times subfolder_padding truncated to Int. For example, with 16 px,
	// 12.5 px, level 5 and max 3, the result is 16 + 3 × 12 = 52.
	return resources.getDimensionPixelSize(R.dimen.dialog_padding) + folderNestingLevel.coerceAtMost(maxNestingFoldersLevel) * (resources.getDimension(R.dimen.subfolder_padding).toInt())
}

/**
 * The tag is saved under folder_tag_key and checks fewer kinds than the icon does. An archive
 * folder that is not All Mail gets the usual-folder tag, and restriction does not change the tag.
 */
fun <T : MailBoxFolderEntry> setFolderTag(folder: T, v: View) {
	v.setTag(R.id.folder_tag_key, v.resources.getString(if (ContextualMailBoxFolder.isIncoming(folder)) R.string.tag_inbox_folder else if (ContextualMailBoxFolder.isDraft(folder)) R.string.tag_drafts_folder else if (ContextualMailBoxFolder.isSent(folder)) R.string.tag_sent_folder else if (ContextualMailBoxFolder.isSpam(folder)) R.string.tag_spam_folder else if (ContextualMailBoxFolder.isTrash(folder)) R.string.tag_trash_folder else if (ContextualMailBoxFolder.isOnCheck(folder)) R.string.tag_on_check_folder else if (ContextualMailBoxFolder.isKidsTrash(folder)) R.string.tag_kids_trash_folder else if (ContextualMailBoxFolder.isAllMail(folder)) R.string.tag_all_mail_folder else if (ContextualMailBoxFolder.isVirtualFlagged(folder)) R.string.tag_flagged_folder else if (ContextualMailBoxFolder.isVirtualUnread(folder)) R.string.tag_unread_folder else if (ContextualMailBoxFolder.isVirtualWithAttachments(folder)) R.string.tag_with_attachments_folder else R.string.tag_usual_folder))
}
