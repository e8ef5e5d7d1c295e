/*
 * Lets observers register to receive mail list state updates.
 */
package ru.pelraro.ui.fragments.mailbox

interface MailListStateObservable {
    fun addObserver(observer: MailListStateObserver)
}
