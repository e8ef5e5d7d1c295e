/*
 * Process-wide mutable auth state: access and silent tokens plus an authorization flag.
 */
package ru.pelraro.credentialsexchanger.data

internal object AuthHolder {

    var accessToken: String? = null
    var silentToken: String? = null
    var isAuthorized: Boolean = false
}
