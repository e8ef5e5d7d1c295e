package ru.pelraro.ui.fragments.mailbox

/**
 * Each call is expected to return a decoration for the mail list.
 */
interface MailsDecorationCreator {
    fun create(): MailsDecoration
}
