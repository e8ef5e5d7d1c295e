package com.vk.superapp.apps.redesignv2

/** The navigation a catalog screen asks of the fragment that hosts it. */
interface VKAppsCatalogFragmentImpl {
    fun openSection(sectionId: String, title: String?)
    fun openAllCategories()
    fun openSearch()
}
