/*
 * One-shot outcomes of the account-deletion flow, published through
 * DeleteAccountInteractor.eventFlow. Events with data use hand-written value equality, so two with
 * the same fields compare equal. The argument-free errors are singletons.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.StringRes

sealed class DeleteAccountEvent {

    class ErrorOccurred(
        @StringRes val errorMessageResourceId: Int,
        val errorName: String
    ) : DeleteAccountEvent() {
        /**
         * Two errors are equal only when both the resource id and the name match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorOccurred) return false

            if (errorMessageResourceId != other.errorMessageResourceId) return false
            if (errorName != other.errorName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorMessageResourceId
            // Example: id 5 and a name whose hash is 7 give 31*5+7 = 162.
            result = 31 * result + errorName.hashCode()
            return result
        }

        override fun toString(): String {
            return "ErrorOccurred(errorMessageResourceId=$errorMessageResourceId, errorName=$errorName)"
        }
    }

    class AccountDeleted(
        val hasNextProfile: Boolean
    ) : DeleteAccountEvent() {
        /**
         * Compares only hasNextProfile, so every deletion with the same flag is equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDeleted) return false

            return hasNextProfile == other.hasNextProfile
        }

        override fun hashCode(): Int {
            // Only two hash values exist: 1 when a next profile exists, 0 otherwise.
            return if (hasNextProfile) 1 else 0
        }

        override fun toString(): String {
            return "AccountDeleted(hasNextProfile=$hasNextProfile)"
        }
    }

    object ConfirmDeleteAccountError : DeleteAccountEvent()

    object RequestDeleteAccountError : DeleteAccountEvent()

    object MakeCallError : DeleteAccountEvent()
}
