package com.vk.api.sdk

/** Upload progress of an HTTP post call. */
fun interface VKApiProgressListener {
    fun onProgress(progress: Int, total: Int)

    companion object {
        @JvmField
        val EMPTY = VKApiProgressListener { _, _ -> }
    }
}
