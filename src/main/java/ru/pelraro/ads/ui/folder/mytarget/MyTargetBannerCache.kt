/*
 * Keeps native ads in memory, keyed by banner position and numeric placement id.
 */
package ru.pelraro.ads.ui.folder.mytarget

import java.util.HashMap

class MyTargetBannerCache {
    private val bannersMap = HashMap<Key, MyTargetNativeAd>()

    /**
     * Scans every stored value and compares with equals, so the cost grows with the size of the
     * cache.
     */
    fun containsBanner(banner: MyTargetNativeAd) = bannersMap.containsValue(banner)

    fun getBanner(cacheKey: Key) = bannersMap.get(cacheKey)

    fun putBanner(cacheKey: Key, banner: MyTargetNativeAd) {
        bannersMap[cacheKey] = banner
    }

    fun removeBanner(cacheKey: Key) {
        bannersMap.remove(cacheKey)
    }

    override fun toString(): String {
        return bannersMap.toString()
    }

    /**
     * Two keys are equal exactly when both fields match. Key(0, 5) hashes to 5 and Key(5, 0) to
     * 155, so swapped fields never collide as keys.
     */
    class Key(private val position: Int, private val placementId: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false

            if (position != other.position) return false
            if (placementId != other.placementId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position
            result = 31 * result + placementId
            return result
        }

        override fun toString(): String {
            return "Key(position=$position, placementId=$placementId)"
        }
    }
}
