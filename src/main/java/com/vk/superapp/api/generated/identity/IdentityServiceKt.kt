/*
 * Creates an IdentityService that overrides nothing, so interface defaults apply.
 */
package com.vk.superapp.api.generated.identity

@Suppress("unused")
fun IdentityService(): IdentityService = object : IdentityService {
}
