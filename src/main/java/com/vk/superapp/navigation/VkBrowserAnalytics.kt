package com.vk.superapp.navigation

import com.vk.superapp.api.dto.app.WebApiApplication

/** Browser-level statistics of one opened app (non-public builds only). */
class VkBrowserAnalytics(val app: WebApiApplication)
