/*
 * Native ad type that adds nothing to the FbNativeAdBase contract.
 */
package ru.pelraro.facebook.ads.sdk

interface FbNativeAd : FbNativeAdBase {
}
