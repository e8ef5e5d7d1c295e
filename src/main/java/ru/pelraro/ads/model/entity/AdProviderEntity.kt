/*
 * Room entity describing one ad source: provider type, placement, timeout, provider-specific
 * payloads and optional embedded extras. Two fields outside the row, statistics and sourceType,
 * are ignored by Room and left out of equals and hashCode, so copies made by withType or
 * withBannerId compare by stored values only. Ad-choices data is kept as a JSON string inside
 * extras and is parsed on demand by getAdChoicesExtras, using a Moshi instance that each object
 * holds.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdProviderEntity(
    @Embedded val extras: AdExtras?,
    @ColumnInfo val type: AdProviderType,
    @ColumnInfo val placementId: String,
    @ColumnInfo val delayTimeout: Long,
    @ColumnInfo val mytargetPayload: String?,
    @ColumnInfo val mytargetData: String?,
    @ColumnInfo val fbBid: String?,
    @ColumnInfo val prebidId: String?,
    @ColumnInfo val bannerId: Long?
) : EntityId() {
    @Ignore
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Runtime-only list, empty by default and not carried over by withType or withBannerId.
     */
    @Ignore @Transient var statistics: List<AdStatisticEntity> = emptyList()

    /**
     * Not stored by Room. withType sets it to CACHE_ONLY on its copy.
     */
    @Ignore var sourceType: SourceType = SourceType.DEFAULT

    // Returns null when the ad choices JSON is missing or can't be parsed
    fun getAdChoicesExtras(): AdChoicesExtras? {
        return extras?.adChoices?.let {
            try {
                // Every Exception type is caught, so a reflection failure comes back as null in
                // the same way as malformed JSON does.
                moshi.adapter(AdChoicesExtras::class.java)
                    .fromJson(it)
            } catch (_: Exception) {
                null
            }
        }
    }

    fun withType(type: AdProviderType): AdProviderEntity {
        // Copies every stored field except type and tags the copy CACHE_ONLY. Its statistics start
        // empty again.
        return AdProviderEntity(extras, type, placementId, delayTimeout, mytargetPayload, mytargetData, fbBid, prebidId, bannerId).also {
            it.sourceType = SourceType.CACHE_ONLY
        }
    }

    fun withBannerId(bannerId: Long): AdProviderEntity {
        // Unlike withType, this copy keeps the default sourceType DEFAULT whatever this object's
        // value is.
        return AdProviderEntity(extras, type, placementId, delayTimeout, mytargetPayload, mytargetData, fbBid, prebidId, bannerId)
    }

    fun getParams(): Map<String, String>? {
        return null
    }

    override fun toString(): String {
        // mtData prints null when mytargetData is null, and true or false otherwise.
        return "AdProvider(provider:$type, placementId:$placementId, timeout:$delayTimeout" +
                ", extras:${extras != null}, mtData:${mytargetData?.isNotEmpty()}" +
                ", sourceType:$sourceType)"
    }

    /**
     * sourceType and statistics are excluded, so a withType copy with the same type equals its
     * source even though its sourceType differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdProviderEntity) return false

        if (extras != other.extras) return false
        if (type != other.type) return false
        if (placementId != other.placementId) return false
        if (delayTimeout != other.delayTimeout) return false
        if (mytargetPayload != other.mytargetPayload) return false
        if (mytargetData != other.mytargetData) return false
        if (fbBid != other.fbBid) return false
        if (prebidId != other.prebidId) return false
        if (bannerId != other.bannerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extras?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + placementId.hashCode()
        result = 31 * result + delayTimeout.hashCode()
        result = 31 * result + (mytargetPayload?.hashCode() ?: 0)
        result = 31 * result + (mytargetData?.hashCode() ?: 0)
        result = 31 * result + (fbBid?.hashCode() ?: 0)
        result = 31 * result + (prebidId?.hashCode() ?: 0)
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        return result
    }

    enum class SourceType {
        DEFAULT, CACHE_ONLY, BANNER_QUEUE
    }

    companion object {
        /**
         * Placeholder provider for a type, with placementId "-1", a timeout of 0 and every
         * nullable field null.
         */
        fun create(type: AdProviderType): AdProviderEntity {
            return AdProviderEntity(null, type, "-1", 0, null, null, null, null, null)
        }
    }
}
