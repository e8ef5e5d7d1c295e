/*
 * Pairs an allowed flag with a list of app intents.
 */
package com.vk.superapp.api.dto.group

import com.vk.superapp.api.dto.app.AppIntent

data class WebGroupMessageStatus(
    val isAllowed: Boolean,
    val intents: List<AppIntent>
)
