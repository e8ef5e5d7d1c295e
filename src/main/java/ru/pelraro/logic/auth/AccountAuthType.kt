/*
 * Lists the sign-in outcomes a login can resolve to.
 */
package ru.pelraro.logic.auth

enum class AccountAuthType {
    PASSWORD, SMS, ACCOUNT_UNSUPPORTED
}
