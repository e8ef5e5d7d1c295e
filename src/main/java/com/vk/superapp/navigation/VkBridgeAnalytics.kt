package com.vk.superapp.navigation

import com.vk.superapp.api.dto.app.WebApiApplication

/** Bridge-call statistics of one opened app and the address it was opened at (non-public builds only). */
class VkBridgeAnalytics(val app: WebApiApplication, val url: String?)
