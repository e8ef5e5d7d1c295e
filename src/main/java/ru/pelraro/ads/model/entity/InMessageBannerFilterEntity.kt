/*
 * Holds three optional filter values for in-message banners and compares them by value, so an
 * absent value stays null instead of taking a default.
 */
package ru.pelraro.ads.model.entity

class InMessageBannerFilterEntity(
    val whitelist: String?,
    val senderRegex: String?,
    val frequency: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InMessageBannerFilterEntity) return false

        if (whitelist != other.whitelist) return false
        if (senderRegex != other.senderRegex) return false
        if (frequency != other.frequency) return false

        return true
    }

    /**
     * Nulls add 0 and Int.hashCode is the value itself, so both strings null with frequency 5 runs
     * 0, 0, then 5.
     */
    override fun hashCode(): Int {
        var result = whitelist?.hashCode() ?: 0
        result = 31 * result + (senderRegex?.hashCode() ?: 0)
        result = 31 * result + (frequency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InMessageBannerFilterEntity(whitelist=$whitelist, senderRegex=$senderRegex, frequency=$frequency)"
    }
}
