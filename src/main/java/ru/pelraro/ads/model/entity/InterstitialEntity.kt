/*
 * Pairs an interstitial's timeout with the screen it belongs to, one of READ, SPLASH or SEND, and
 * compares both for equality.
 */
package ru.pelraro.ads.model.entity

class InterstitialEntity(
    val timeout: Long,
    val type: Location
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialEntity) return false

        if (timeout != other.timeout) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones, so a timeout of 5000 hashes to 5000
     * before type is mixed in.
     */
    override fun hashCode(): Int {
        var result = timeout.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterstitialEntity(timeout=$timeout, type=$type)"
    }

    enum class Location {
        READ,
        SPLASH,
        SEND
    }
}
