/*
 * Auth method choices. The delegate treats anything but NONE as external.
 */
package com.vk.auth.external

enum class VkExternalServiceAuthMethod {
    NONE, WEB
}
