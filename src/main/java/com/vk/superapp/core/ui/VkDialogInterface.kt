package com.vk.superapp.core.ui

/** A dialog the platform shows, as the code that opened it may close it. */
interface VkDialogInterface {
    fun dismiss()
}
