package com.vk.lists

/** Something whose content can be dropped. */
interface Clearable {
    fun clear()
}
