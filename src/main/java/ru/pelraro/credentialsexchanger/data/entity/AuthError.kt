package ru.pelraro.credentialsexchanger.data.entity

/**
 * NONE means no auth problem; UNKNOWN is a separate value for unclassified failures.
 */
enum class AuthError{TWO_FA,BLOCKED,NONE,UNKNOWN}
