/*
 * Pairs a sender filter with the banner's place in a message. The filter is @Embedded, so its
 * whitelist, regex and frequency become columns of the enclosing row.
 */
package ru.pelraro.ads.model.entity

import androidx.room.Embedded

class InMessageBannerEntity(
    @Embedded
    val filter: InMessageBannerFilterEntity,
    val type: Location
) {

    /**
     * Two entities are equal only when the filters match field by field and the Location constant
     * is the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InMessageBannerEntity) return false

        if (filter != other.filter) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "InMessageBannerEntity(filter=$filter, type=$type)"
    }

    enum class Location {
        DFP,
        MSG_TOP,
        MSG_BOT
    }
}
