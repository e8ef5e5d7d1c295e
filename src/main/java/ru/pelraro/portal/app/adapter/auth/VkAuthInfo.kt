/*
 * Holds a nullable uuid and silent token, both private to the class.
 */
package ru.pelraro.portal.app.adapter.auth

data class VkAuthInfo(
        private val uuid: String?,
        private val silentToken: String?
)
