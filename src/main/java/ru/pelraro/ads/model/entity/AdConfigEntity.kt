/*
 * Room entity describing one ad configuration: segment, optional version, ttl, creation time and a
 * preload flag. equals and hashCode cover all five constructor properties and nothing inherited
 * from EntityId.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdConfigEntity(
    val segment: String,
    val version: String?,
    val ttl: Int,
    @ColumnInfo val dateCreated: Long,
    @ColumnInfo val preloadEnabled: Boolean
) : EntityId() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfigEntity) return false

        // Fields are compared in constructor order, and the first mismatch returns false.
        if (segment != other.segment) return false
        if (version != other.version) return false
        if (ttl != other.ttl) return false
        if (dateCreated != other.dateCreated) return false
        if (preloadEnabled != other.preloadEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segment.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        // ttl is an Int, so it is added as it is, while dateCreated, a Long, goes through
        // hashCode.
        result = 31 * result + ttl
        result = 31 * result + dateCreated.hashCode()
        // preloadEnabled contributes 1 when true and 0 when false.
        result = 31 * result + if (preloadEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AdConfigEntity(segment=$segment, version=$version, ttl=$ttl, dateCreated=$dateCreated" +
                ", preloadEnabled=$preloadEnabled)"
    }
}
