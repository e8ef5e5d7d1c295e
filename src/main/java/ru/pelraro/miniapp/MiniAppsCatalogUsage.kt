/*
 * Enumerates three catalog modes: all users, signed-in VK Connect users only, or disabled.
 */
package ru.pelraro.miniapp

enum class MiniAppsCatalogUsage {
    ENABLED_FOR_ALL_USERS,
    ENABLED_FOR_SIGNED_IN_VK_CONNECT_USERS,
    DISABLED
}
