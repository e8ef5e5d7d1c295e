package ru.pelraro.network.api

import ru.pelraro.network.processor.AuthResult
import ru.pelraro.network.response.ResponseProcessor

/**
 * A server's session handling and the reading of its answers.
 */
interface ServerApi<TResult, TAuthInfo> {
    val sessionProvider: SessionProvider<TAuthInfo>

    val responseProcessor: ResponseProcessor<AuthResult<TResult, TAuthInfo>>
}
