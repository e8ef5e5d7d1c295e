/*
 * Toolbar placements; only the messages-in-thread toolbar is defined here.
 */
package ru.pelraro.logic.content

enum class BarPlace {
    MESSAGES_IN_THREAD_TOOLBAR
}
