package ru.pelraro.logic.addressbook

import ru.pelraro.domain.Contact

/**
 * A recipient suggestion from the address book, with the kind of match that found it.
 * Suggestions are equal by email, so one address found by several queries is offered once.
 */
class ContactSuggestion(
        override val email: String,
        override val displayName: String,
        override val priority: Int,
        var type: AddressbookAutoCompleteAdapter.SuggestionType) : Suggestion {

    constructor(contact: Contact, type: AddressbookAutoCompleteAdapter.SuggestionType) :
            this(contact.email ?: "", contact.displayName ?: "", contact.priority, type)

    override val isEmailVisible: Boolean
        get() = true

    override fun equals(other: Any?) = other is ContactSuggestion && email == other.email

    override fun hashCode() = email.hashCode()

    override fun toString() = "ContactSuggestion(email=$email, displayName=$displayName, priority=$priority, type=$type)"
}
