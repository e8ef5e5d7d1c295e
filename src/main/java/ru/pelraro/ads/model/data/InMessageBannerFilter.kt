/*
 * Describes which messages may carry a banner with an optional sender whitelist, an optional
 * frequency and a sender regex. Instances come only from the two factories, which default a
 * missing regex to ".*", a pattern that matches any sender.
 */
package ru.pelraro.ads.model.data

class InMessageBannerFilter private constructor(
    val whitelist: List<String>?,
    val frequency: Int?,
    val senderRegex: String
) {
    companion object {
        fun fromStrings(whitelist: String?, frequency: Int?, senderRegex: String?): InMessageBannerFilter {
            // The whitelist string is split on commas without trimming, so "a, b" yields "a" and "
            // b"; a null string keeps the whitelist null.
            return InMessageBannerFilter(whitelist = whitelist?.split(","), frequency = frequency, senderRegex = senderRegex ?: ".*")
        }

        fun create(whitelist: List<String>?, frequency: Int?, senderRegex: String?): InMessageBannerFilter {
            return InMessageBannerFilter(whitelist = whitelist, frequency = frequency, senderRegex = senderRegex ?: ".*")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InMessageBannerFilter) return false

        if (whitelist != other.whitelist) return false
        if (frequency != other.frequency) return false
        return senderRegex == other.senderRegex
    }

    override fun hashCode(): Int {
        var result = whitelist?.hashCode() ?: 0
        result = 31 * result + (frequency ?: 0)
        result = 31 * result + senderRegex.hashCode()
        return result
    }
}
