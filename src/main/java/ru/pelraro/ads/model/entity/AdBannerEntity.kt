/*
 * Room entity that stores up to three embedded banner kinds (folder, in-message and interstitial)
 * together with a configId in one row. Equality and hashing are value-based over exactly these
 * four properties. Nothing inherited from EntityId takes part, so rows that differ only in
 * inherited state still compare equal.
 */
package ru.pelraro.ads.model.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import ru.pelraro.ads.model.entity.base.EntityId

@Entity
class AdBannerEntity(
    @Embedded val folderBanner: FolderBannerEntity? = null,
    @Embedded val inMessageBanner: InMessageBannerEntity? = null,
    @Embedded val interstitialBanner: InterstitialEntity? = null,
    @ColumnInfo val configId: Long
) : EntityId() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBannerEntity) return false

        if (folderBanner != other.folderBanner) return false
        if (inMessageBanner != other.inMessageBanner) return false
        if (interstitialBanner != other.interstitialBanner) return false
        if (configId != other.configId) return false

        return true
    }

    /**
     * Null embedded banners hash as 0. Each step multiplies by 31 before adding, so the order of
     * the fields affects the result.
     */
    override fun hashCode(): Int {
        var result = folderBanner?.hashCode() ?: 0
        result = 31 * result + (inMessageBanner?.hashCode() ?: 0)
        result = 31 * result + (interstitialBanner?.hashCode() ?: 0)
        result = 31 * result + configId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdBannerEntity(folderBanner=$folderBanner, inMessageBanner=$inMessageBanner" +
                ", interstitialBanner=$interstitialBanner, configId=$configId)"
    }
}
