package com.vk.superapp.api.generated.widgetsKit

/**
 * Service for [widgetsKit] namespace
 *
 */
public fun WidgetsKitService(): WidgetsKitService = object : WidgetsKitService {
}
