/*
 * Analytics callbacks the host supplies when the SDK component is built.
 */
package ru.pelraro.authorizesdk.external.analytics

interface AuthAnalyticsSdk {
    fun createMailAcc()
    fun openGoogleAuth()
    fun loginSelectService(serviceName: String)
}
