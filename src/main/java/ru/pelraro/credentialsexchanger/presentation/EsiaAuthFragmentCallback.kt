/*
 * Receives the auth result, then onDestroy once the redirect activity is finally destroyed.
 */
package ru.pelraro.credentialsexchanger.presentation

interface EsiaAuthFragmentCallback {
    fun onAuthResult(result: EsiaAuthResult)
    fun onDestroy()
}
