/*
 * Pairs a message id with a deeplink smart reply and compares instances by both fields.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.config.Configuration

class DeepFastReply(val messageId: String, val reply: Configuration.DeeplinkSmartReply) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepFastReply) return false

        if (messageId != other.messageId) return false
        if (reply != other.reply) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier over the same two fields that equals checks, so equal
        // objects hash equally.
        var result = messageId.hashCode()
        result = 31 * result + reply.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeepFastReply(messageId=$messageId, reply=$reply)"
    }
}
