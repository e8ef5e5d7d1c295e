/*
 * Carries a message id, a removal flag and a tag collection, with equality and hashing over all
 * three.
 */
package ru.pelraro.logic.content.sync

class ColoredTagsSyncParams(val msgId: String,
                            val isRemoved: Boolean,
                            val tags: Collection<String>) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ColoredTagsSyncParams -> false
            msgId != other.msgId -> false
            isRemoved != other.isRemoved -> false
            // Because tags is typed as Collection, this result depends on the runtime type: two
            // Lists compare in order, two Sets ignore order, and a List never equals a Set.
            tags != other.tags -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = msgId.hashCode()
        result = 31 * result + (if (isRemoved) 1 else 0)
        // The collection's own hashCode is used, which keeps the hash consistent with the equality
        // check above.
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColoredTagsSyncParams(msgId=$msgId, isRemoved=$isRemoved, tags=$tags)"
    }
}
