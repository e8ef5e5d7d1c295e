/*
 * Contract for showing an auth dialog for an optional mailbox profile.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailboxProfile

interface AuthDialogInvoker {
    fun showAuthDialog(profile: MailboxProfile?)
}
