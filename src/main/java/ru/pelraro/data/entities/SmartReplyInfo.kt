/*
 * Holds smart replies; isDefault copies the first reply's flag, false if empty.
 */
package ru.pelraro.data.entities

import java.io.Serializable

data class SmartReplyInfo(val replies: List<SmartReply>, val isStage: Boolean) : Serializable {
    val isDefault: Boolean = replies.firstOrNull()?.isDefault ?: false
}
