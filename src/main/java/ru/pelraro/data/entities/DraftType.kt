/*
 * Enumerates the draft kinds: forward, reply, reply to all, and a NULL constant.
 */
package ru.pelraro.data.entities

enum class DraftType {
    FORWARD, REPLY, REPLYALL, NULL
}
