package com.vk.api.sdk

import android.net.Uri

/** A multipart post to an upload URL: plain arguments and files. */
class VKHttpPostCall private constructor(b: Builder) {

    val url: String = b.url
    val args: Map<String, String> = LinkedHashMap(b.args)
    val files: Map<String, FileArg> = LinkedHashMap(b.files)
    val timeoutMs: Long = b.timeoutMs
    val retryCount: Int = b.retryCount

    data class FileArg(val uri: Uri, val fileName: String)

    class Builder {
        var url: String = ""
            private set
        val args = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, FileArg>()
        var timeoutMs: Long = 0
            private set
        var retryCount: Int = 0
            private set

        fun url(url: String): Builder = apply { this.url = url }

        fun args(name: String, value: String): Builder = apply { args[name] = value }

        fun args(name: String, uri: Uri, fileName: String): Builder = apply { files[name] = FileArg(uri, fileName) }

        fun timeout(timeoutMs: Long): Builder = apply { this.timeoutMs = timeoutMs }

        fun retryCount(count: Int): Builder = apply { this.retryCount = count }

        fun build(): VKHttpPostCall = VKHttpPostCall(this)
    }
}
