package com.vk.core.ui

/** Tells VkDecoration which separator goes under the item at a position. */
interface VkSeparatorProvider {
    fun getSeparatorType(position: Int): Int

    /** Extra padding of the item's section; none by default. */
    fun getSectionPadding(position: Int): Int = 0
}
