/*
 * Callback that receives an updated mail list State; by its type, the State is non-null.
 */
package ru.pelraro.ui.fragments.mailbox

interface MailListStateObserver {
    fun onStateUpdated(state: MailListStateManager.State)
}
