/*
 * Declares an ad type with nested marker interfaces for load configuration.
 */
package ru.pelraro.facebook.ads.sdk

interface FbAd {
    interface LoadAdConfig

    interface LoadConfigBuilder
}
