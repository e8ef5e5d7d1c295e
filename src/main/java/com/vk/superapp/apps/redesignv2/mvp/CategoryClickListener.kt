package com.vk.superapp.apps.redesignv2.mvp

import com.vk.superapp.api.dto.app.catalog.section.AppsCategory

/** Told when a category is tapped ([position]: its place in its section). */
interface CategoryClickListener {
    fun openCategory(section: AppsCategory, trackCode: String, position: Int?)
}
