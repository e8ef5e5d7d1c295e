/*
 * Returns an anonymous VkStartService that uses the interface's default method bodies.
 */
package com.vk.superapp.api.generated.vkStart

public fun VkStartService(): VkStartService = object : VkStartService {
}
