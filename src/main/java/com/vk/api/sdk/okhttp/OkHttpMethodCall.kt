package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKMethodCall

/** A method call sent through OkHttp. */
open class OkHttpMethodCall(b: Builder) : VKMethodCall(b) {

    open class Builder : VKMethodCall.Builder() {
        override fun from(call: VKMethodCall): Builder = apply { super.from(call) }

        override fun url(url: String?): Builder = apply { super.url(url) }

        override fun build(): OkHttpMethodCall = OkHttpMethodCall(this)
    }
}
