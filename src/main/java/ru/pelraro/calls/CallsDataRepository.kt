/*
 * Namespace for two mutable value classes: account details and new-mail body.
 */
package ru.pelraro.calls

interface CallsDataRepository {
    data class AccountInfo(var email: String, var fullName: String)
    data class NewMailInfo(var body: String)
}
