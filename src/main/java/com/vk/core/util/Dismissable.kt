package com.vk.core.util

/** Something shown that can be closed. */
interface Dismissable {
    fun dismiss()
}
