/*
 * Pairs a page index with that page's custom items; equality compares both fields.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import com.vk.superapp.api.dto.app.catalog.CustomItem

data class PageChunk(
    val pageIndex: Int,
    val data: List<CustomItem>,
)
