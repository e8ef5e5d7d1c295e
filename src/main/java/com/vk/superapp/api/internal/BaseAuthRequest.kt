package com.vk.superapp.api.internal

/**
 * Base of the auth.* API methods: a web API request named by its method, parsed by the subclass.
 * Auth methods run anonymously unless a request turns [anonymous] off.
 */
abstract class BaseAuthRequest<T>(method: String) : WebApiRequest<T>(method) {

    protected var anonymous: Boolean
        get() = isAnonymous
        set(value) {
            setAnonymous(value)
        }

    init {
        setAnonymous(true)
    }
}
