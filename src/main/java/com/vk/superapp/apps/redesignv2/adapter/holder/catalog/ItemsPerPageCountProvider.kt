/*
 * Lets a caller read how many items fit on one page.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

interface ItemsPerPageCountProvider {
    val itemsPerPageCount: Int
}
