/*
 * Single-method interface, usable as a lambda, that supplies a MailsDecoration on each create
 * call.
 */
package ru.pelraro.ui.fragments.mailbox

fun interface MailsDecorationCreator {
    fun create(): MailsDecoration
}
