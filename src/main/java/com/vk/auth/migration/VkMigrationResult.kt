/*
 * Enumerates three migration outcomes: user dismissal, a token error, or auth confirmation.
 */
package com.vk.auth.migration

enum class VkMigrationResult {
    USER_DISMISS,
    TOKEN_ERROR,
    AUTH_CONFIRM;
}
