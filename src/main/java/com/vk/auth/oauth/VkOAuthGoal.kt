/*
 * Marks the purpose of an OAuth flow: authentication or activation.
 */
package com.vk.auth.oauth

enum class VkOAuthGoal {
    AUTH,
    ACTIVATION
}
