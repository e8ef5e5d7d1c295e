package com.vk.api.external

import com.vk.api.sdk.VKMethodCall

/**
 *  [VKMethodCall] класс для выполнения запросов с использованием произвольного
 *  токена [requestAccessToken].
 *
 *  @param requestAccessToken токен для выполнения запроса.
 *  @param forceRemoveAccessToken необходим для того, чтобы понять: следует ли снести токен из запроса.
 */
internal open class InternalMethodCall<out T>(b: Builder) : VKMethodCall(b) {

    /**
     * Copied from the builder once at construction, so later builder changes do not affect this
     * call.
     */
    val requestAccessToken: String? = b.requestAccessToken

    val requestSecret: String? = b.requestSecret

    val forceRemoveAccessToken: Boolean = b.forceRemoveAccessToken

    /** Internal calls are made on behalf of the user, never anonymously. */
    val isAnonymous: Boolean = false

    open class Builder : VKMethodCall.Builder() {

        var requestAccessToken: String? = null
            /**
             * Private setter: the value can only be set through accessToken(), which returns the
             * builder for chaining.
             */
            private set

        var requestSecret: String? = null
            private set

        var forceRemoveAccessToken: Boolean = false
            private set

        /**
         * Returns InternalMethodCall<Any>, so callers that need a specific result type must cast
         * it.
         */
        override fun build(): InternalMethodCall<Any> {
            return InternalMethodCall(this)
        }

        /**
         * Overridden only to narrow the return type, so chained calls keep access to
         * accessToken(), secret() and forceRemoveAccessToken().
         */
        override fun url(url: String?): Builder {
            super.url(url)
            return this
        }

        open fun accessToken(requestAccessToken: String?): Builder {
            this.requestAccessToken = requestAccessToken
            return this
        }

        open fun forceRemoveAccessToken(forceRemoveAccessToken: Boolean): Builder {
            this.forceRemoveAccessToken = forceRemoveAccessToken
            return this
        }

        open fun secret(requestSecret: String?): Builder {
            this.requestSecret = requestSecret
            return this
        }
    }
}
