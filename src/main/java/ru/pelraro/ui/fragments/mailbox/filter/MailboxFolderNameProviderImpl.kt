/*
 * Resolves folder names through MailBoxFolder.getName with the held Context, passing the id
 * unchanged and returning its result as is.
 */
package ru.pelraro.ui.fragments.mailbox.filter

import android.content.Context
import ru.pelraro.data.entities.MailBoxFolder

class MailboxFolderNameProviderImpl(private val context: Context) : MailboxFolderNameProvider {
    override fun getFolderName(folderId: Long): String? {
        return MailBoxFolder.getName(context, folderId)
    }
}
