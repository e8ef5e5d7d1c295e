/*
 * Lists the avatar and snippet strategies: none, idle users, or all.
 */
package ru.pelraro.config

enum class ForceAvatarsAndSnippetsStrategy {
    NONE, IDLE_USERS, ALL
}
