/*
 * Maps a folder id to a folder name, which may be null.
 */
package ru.pelraro.ui.fragments.mailbox.filter

interface MailboxFolderNameProvider {
    fun getFolderName(folderId: Long): String?
}
