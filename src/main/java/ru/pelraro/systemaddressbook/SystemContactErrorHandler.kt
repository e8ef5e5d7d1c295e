/*
 * Declares one callback that takes a selection string and two boolean flags.
 */
package ru.pelraro.systemaddressbook

interface SystemContactErrorHandler {
    fun handleError(selection: String, excludeMailRuContacts: Boolean, emptyEmailsAllowed: Boolean)
}
