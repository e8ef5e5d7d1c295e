/*
 * Returns an anonymous VkRunService that uses the interface's default method bodies.
 */
package com.vk.superapp.api.generated.vkRun

public fun VkRunService(): VkRunService = object : VkRunService {
}
