package com.vk.superapp.api.dto.app.catalog.section

import com.vk.superapp.api.dto.app.WebImage

/** A category of the mini-app catalog: opens the catalog section [sectionId]. */
data class AppsCategory(
    val title: String,
    val sectionId: String,
    val image: WebImage?,
    val trackcode: String
) {
    val logo: WebImage?
        get() = image

    val trackCode: String
        get() = trackcode
}
