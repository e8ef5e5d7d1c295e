package com.vk.superapp.apps.redesignv2.mvp

import com.vk.superapp.api.dto.app.catalog.SectionAppItem

/** Told when an app of a section is tapped ([innerIndex]: its place in the section). */
interface AppClickListener {
    fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?)
}
