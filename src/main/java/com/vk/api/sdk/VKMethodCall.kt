package com.vk.api.sdk

/**
 * One API method call: its name, version and arguments. requestUrl, when set, replaces the API
 * endpoint the method is posted to.
 */
open class VKMethodCall(b: Builder) {

    val method: String = b.method
    val version: String = b.version
    val args: Map<String, String> = LinkedHashMap(b.args)
    val requestUrl: String? = b.requestUrl
    val retryCount: Int = b.retryCount
    val skipValidation: Boolean = b.skipValidation

    open class Builder {
        var method: String = ""
            private set
        var version: String = ""
            private set
        val args: MutableMap<String, String> = LinkedHashMap()
        var requestUrl: String? = null
            private set
        var retryCount: Int = 0
            private set
        var skipValidation: Boolean = false
            private set

        open fun method(method: String): Builder = apply { this.method = method }

        open fun version(version: String): Builder = apply { this.version = version }

        open fun args(key: String, value: Any?): Builder = apply {
            if (value != null) args[key] = value.toString()
        }

        open fun args(values: Map<String, String>): Builder = apply { args.putAll(values) }

        open fun url(url: String?): Builder = apply { this.requestUrl = url }

        open fun retryCount(count: Int): Builder = apply { this.retryCount = count }

        open fun skipValidation(skip: Boolean): Builder = apply { this.skipValidation = skip }

        /** Takes over everything another call was built with. */
        open fun from(call: VKMethodCall): Builder = apply {
            method = call.method
            version = call.version
            args.putAll(call.args)
            requestUrl = call.requestUrl
            retryCount = call.retryCount
            skipValidation = call.skipValidation
        }

        open fun build(): VKMethodCall = VKMethodCall(this)
    }
}
