/*
 * Gives callers the ad view factory and the SDK set-up step.
 */
package ru.pelraro.facebook.ads

interface FacebookAdsConnector {
    fun getViewFactory(): FacebookViewFactory

    fun getSetUpper(): FacebookSetUpper
}
