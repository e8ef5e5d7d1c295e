package ru.pelraro.logic.addressbook

class EmailToMyselfSuggestion @JvmOverloads constructor(
        override val email: String,
        override var isEmailVisible: Boolean = false) : Suggestion {

    // The local part of the address, before '@'
    override val displayName: String
        get() {
            val beginIndex = 0
            // With no '@' in the address, indexOf returns -1 and substring throws.
            val endIndex = email.indexOf('@')
            return email.substring(beginIndex, endIndex)
        }
    override val priority: Int
        get() = Integer.MAX_VALUE

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is EmailToMyselfSuggestion -> false
        // Equality and hash both use email and visibility; a mutable visibility changes the hash
        // while in a set.
        email != other.email -> false
        isEmailVisible != other.isEmailVisible -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + if (isEmailVisible) 1 else 0
        return result
    }

    override fun toString(): String {
        return "EmailToMyselfSuggestion(email=$email, emailVisible=$isEmailVisible)"
    }
}
