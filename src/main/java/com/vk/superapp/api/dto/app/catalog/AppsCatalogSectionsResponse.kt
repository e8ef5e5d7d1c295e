package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection

data class AppsCatalogSectionsResponse(
    val sections: List<AppsCatalogSection>,
    val apps: Map<Long, WebApiApplication>,
    val total: Int,
    val activeFeatures: String?
) {
    companion object {
        /**
         * Empty result with no sections or apps and a zero total. activeFeatures stays null, not
         * "".
         */
        val EMPTY = AppsCatalogSectionsResponse(
            sections = emptyList(),
            apps = emptyMap(),
            total = 0,
            activeFeatures = null
        )
    }
}
