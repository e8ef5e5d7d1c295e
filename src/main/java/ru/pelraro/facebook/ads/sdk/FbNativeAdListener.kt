/*
 * Native-ad listener that inherits every FbAdListener callback unchanged and adds none.
 */
package ru.pelraro.facebook.ads.sdk

interface FbNativeAdListener : FbAdListener {}
