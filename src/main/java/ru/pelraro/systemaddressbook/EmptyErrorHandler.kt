/*
 * Implements the error handler callback with a body that does nothing.
 */
package ru.pelraro.systemaddressbook

internal class EmptyErrorHandler : SystemContactErrorHandler {
    override fun handleError(selection: String, excludeMailRuContacts: Boolean, emptyEmailsAllowed: Boolean) {}
}
