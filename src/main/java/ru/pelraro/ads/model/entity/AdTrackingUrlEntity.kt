/*
 * Keeps a tracking URL with a count of attempts as a Room table keyed by the URL, so each URL has
 * at most one row.
 */
package ru.pelraro.ads.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AdTrackingUrlEntity(
    @PrimaryKey val url: String,
    val attempts: Int = 0
) {

    /**
     * Returns a new instance instead of changing this one; attempts 2 with inc 1 gives 3.
     */
    fun addAttempts(inc: Int): AdTrackingUrlEntity {
        return AdTrackingUrlEntity(url, attempts + inc)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTrackingUrlEntity) return false

        if (url != other.url) return false
        if (attempts != other.attempts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + attempts
        return result
    }

    override fun toString(): String {
        return "AdTrackingUrlEntity(url=$url, attempts=$attempts)"
    }
}
