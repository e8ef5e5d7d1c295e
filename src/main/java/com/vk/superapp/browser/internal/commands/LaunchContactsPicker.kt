/*
 * Opens the system contact picker from the command's fragment. The picked contact comes back
 * through that fragment's activity result.
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent
import android.provider.ContactsContract
import com.vk.superapp.core.utils.ThreadUtils

private class LaunchContactsPicker(
    private val command: VkUiContactsCommand
) : () -> Unit {
    override fun invoke() {
        // The picker is started from a posted UI-thread block, so the caller can invoke this from
        // any thread.
        ThreadUtils.runUiThread {
            val pickContact = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // 21 is the request code for the picked contact result
            command.fragment.startActivityForResult(pickContact, 21)
        }
    }
}
