/*
 * Creates a MarusiaService that overrides nothing, so interface defaults apply.
 */
package com.vk.superapp.api.generated.marusia

@Suppress("unused")
fun MarusiaService(): MarusiaService = object : MarusiaService {
}
