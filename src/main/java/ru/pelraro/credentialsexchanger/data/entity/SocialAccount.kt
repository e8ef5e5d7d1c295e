package ru.pelraro.credentialsexchanger.data.entity

/**
 * A social account bound to an email: its id (ending "@vk", "@esia", ...) and its login.
 */
data class SocialAccount(val accountId: String, val login: String)
