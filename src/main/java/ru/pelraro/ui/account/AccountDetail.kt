/*
 * Value holder pairing a login with a full name, equal when both match.
 */
package ru.pelraro.ui.account

data class AccountDetail(val login: String, val fullName: String)
