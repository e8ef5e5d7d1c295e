/*
 * Lists the delete-account screen states: idle, waiting for an SMS or call code with its token,
 * code length and wait time, SMS not received, and a support suggestion.
 */
package ru.pelraro.ui.fragments.mailbox

sealed class DeleteAccountState {
    object DefaultState : DeleteAccountState()
    data class WaitingConfirmCodeInSms(val token: String, val codeLength: Int, val waitingTime: Int) : DeleteAccountState()
    object SmsNotReceivedState : DeleteAccountState()
    data class WaitingConfirmCodeInCall(val token: String, val codeLength: Int, val waitingTime: Int) : DeleteAccountState()
    object SuggestContactSupportState : DeleteAccountState()
}
