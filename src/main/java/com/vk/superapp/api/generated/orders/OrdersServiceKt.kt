package com.vk.superapp.api.generated.orders

/**
 * The interface methods all have bodies, so this anonymous object needs no overrides.
 */
public fun OrdersService(): OrdersService = object : OrdersService {
  // No custom methods
}
