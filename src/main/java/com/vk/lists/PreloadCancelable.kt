package com.vk.lists

/** A preload that can be stopped. */
interface PreloadCancelable {
    fun cancel()
}
