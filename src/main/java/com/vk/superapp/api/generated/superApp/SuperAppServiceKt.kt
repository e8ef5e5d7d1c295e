/*
 * Provides a factory for an anonymous SuperAppService that uses only the default method bodies.
 */
package com.vk.superapp.api.generated.superApp

public fun SuperAppService(): SuperAppService = object : SuperAppService {
}
