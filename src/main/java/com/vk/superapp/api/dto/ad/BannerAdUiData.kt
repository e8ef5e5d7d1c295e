/*
 * Holds a banner ad's layout, its screen edge and whether it can be closed. The companion either
 * supplies a fixed default or builds the value from JSON.
 */
package com.vk.superapp.api.dto.ad

import com.vk.core.util.EnumUtils
import org.json.JSONObject

data class BannerAdUiData(
    val layoutType: LayoutType,
    val bannerLocation: BannerLocation,
    val canClose: Boolean
) {
    enum class LayoutType {
        RESIZE, OVERLAY
    }

    enum class BannerLocation {
        TOP, BOTTOM
    }

    companion object {
        val DEFAULT_VALUE = BannerAdUiData(LayoutType.RESIZE, BannerLocation.BOTTOM, true)

        /**
         * When safeEnumValueOf gives null, the fields fall back to RESIZE and BOTTOM, as in
         * DEFAULT_VALUE. A missing can_close counts as true.
         */
        fun parse(json: JSONObject): BannerAdUiData {
            return BannerAdUiData(
                EnumUtils.safeEnumValueOf<LayoutType>(json.optString("layout_type"))
                    ?: LayoutType.RESIZE,
                EnumUtils.safeEnumValueOf<BannerLocation>(json.optString("banner_location"))
                    ?: BannerLocation.BOTTOM,
                json.optBoolean("can_close", true)
            )
        }
    }
}
