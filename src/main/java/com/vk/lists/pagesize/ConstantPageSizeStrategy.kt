/*
 * A page size strategy that reports the same size for every page, whatever the page index.
 */
package com.vk.lists.pagesize

import kotlin.jvm.JvmField

class ConstantPageSizeStrategy(initialPageSize: Int) : PageSizeStrategy(initialPageSize) {

    companion object {

        @JvmField
        val DEFAULT = ConstantPageSizeStrategy(30)
    }

    override val pageSize = initialPageSize
}
