/*
 * Holds an auth code and expiry, both private yet included in equals and toString.
 */
package ru.pelraro.portal.app.adapter.auth

data class CodeAuthInfo(
        private val code: String,
        private val expiredIn: Long
)
