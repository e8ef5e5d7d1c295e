/*
 * Creates an AdsService whose calls all come from the interface's default methods.
 */
package com.vk.superapp.api.generated.ads

public fun AdsService(): AdsService = object : AdsService {
}
