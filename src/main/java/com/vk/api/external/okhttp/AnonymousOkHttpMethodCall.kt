/*
 * Extends the OkHttp method call with a request access token, a request secret, a
 * force-remove-token flag and an anonymous flag. Values are set through the nested Builder's
 * chained setters and copied into read-only properties when build() constructs the call.
 * Builder.from first copies the base settings through the parent. It copies these four values and
 * the URL only when the source is an InternalMethodCall, and other sources keep the defaults of
 * null and false.
 */
package com.vk.api.external.okhttp

import com.vk.api.external.InternalMethodCall
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.okhttp.OkHttpMethodCall

/**
 * Each value is read from the builder once, so later builder changes leave a built call unchanged.
 */
open class AnonymousOkHttpMethodCall(b: AnonymousOkHttpMethodCall.Builder) : OkHttpMethodCall(b) {

    val requestAccessToken: String? = b.requestAccessToken
    val requestSecret: String? = b.requestSecret
    val forceRemoveAccessToken: Boolean = b.forceRemoveAccessToken
    val isAnonymous: Boolean = b.isAnonymous

    open class Builder : OkHttpMethodCall.Builder() {
        var requestAccessToken: String? = null
            private set

        var requestSecret: String? = null
            private set

        var forceRemoveAccessToken: Boolean = false
            private set

        private var anonymous: Boolean = false

        val isAnonymous: Boolean
            get() = anonymous

        open fun accessToken(token: String?): Builder {
            this.requestAccessToken = token
            return this
        }

        open fun forceRemoveAccessToken(remove: Boolean): Builder {
            this.forceRemoveAccessToken = remove
            return this
        }

        open fun secret(secret: String?): Builder {
            this.requestSecret = secret
            return this
        }

        open fun setAnonymous(isAnonymous: Boolean): Builder {
            this.anonymous = isAnonymous
            return this
        }

        override fun from(call: VKMethodCall): Builder {
            super.from(call)
            if (call is InternalMethodCall<*>) {
                accessToken(call.requestAccessToken)

                secret(call.requestSecret)

                forceRemoveAccessToken(call.forceRemoveAccessToken)

                url(call.requestUrl)

                setAnonymous(call.isAnonymous)
            }
            return this
        }

        /**
         * Overridden only to narrow the return type, which keeps the extra setters reachable in a
         * call chain.
         */
        override fun url(url: String?): Builder {
            super.url(url)
            return this
        }

        override fun build(): AnonymousOkHttpMethodCall {
            return AnonymousOkHttpMethodCall(this)
        }
    }
}
