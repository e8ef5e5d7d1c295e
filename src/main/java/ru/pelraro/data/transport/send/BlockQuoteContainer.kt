/*
 * Holds two nullable strings: a JSON text and an HTML body that BlockQuoteContainerCallable
 * builds. Equality and hashing compare both fields by value.
 */
package ru.pelraro.data.transport.send

class BlockQuoteContainer(val blockQuoute: String?, val htmlBlockQuouted: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockQuoteContainer) return false
        if (blockQuoute != other.blockQuoute) return false
        if (htmlBlockQuouted != other.htmlBlockQuouted) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Two containers with both fields null therefore hash to 0 and
        // also compare equal.
        var result = (blockQuoute?.hashCode() ?: 0)
        result = 31 * result + (htmlBlockQuouted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlockQuoteContainer(blockQuoute=$blockQuoute, htmlBlockQuouted=$htmlBlockQuouted)"
    }
}
