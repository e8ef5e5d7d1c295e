package com.vk.superapp.core.vendor

/**
 * Конфигурация VendorKit для VK SuperApp.
 *
 * @property deviceIdProviders список провайдеров device_id
 */
data class SuperappVendorConfig(
    val deviceIdProviders: List<SuperappDeviceIdProvider> = emptyList()
)
