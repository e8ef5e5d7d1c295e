package ru.pelraro.vkpnshostsdk

/**
 * Analytics that the push host SDK reports to.
 */
interface VkpnsAnalytics
