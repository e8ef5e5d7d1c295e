package com.vk.superapp.apps.redesignv2

/** New counters for the catalog's items, by item name. */
data class CatalogBadgeInfoUpdate(val data: Map<String, Int>)
