/*
 * Empty interface with no members, so it imposes no contract on implementers.
 */
package ru.pelraro.facebook.ads.sdk

interface FbNativeAdLayoutHolder {
}
