package com.vk.superapp.api.generated.statEvents

/**
 * Factory function to create StatEventsService
 */
public fun StatEventsService(): StatEventsService = object : StatEventsService {
}
