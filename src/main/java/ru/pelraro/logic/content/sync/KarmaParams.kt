/*
 * Pairs a sender with a message id and compares by both, so two instances for the same sender and
 * message are equal and hash alike.
 */
package ru.pelraro.logic.content.sync

class KarmaParams(val sender: String, val msgId: String) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is KarmaParams -> false
            sender != other.sender -> false
            msgId != other.msgId -> false
            else -> true
        }
    }

    /**
     * Standard 31-multiplier hash over sender, then msgId.
     */
    override fun hashCode(): Int {
        var result = sender.hashCode()
        result = 31 * result + msgId.hashCode()
        return result
    }

    override fun toString(): String {
        return "KarmaParams(sender=$sender, msgId=$msgId)"
    }
}
