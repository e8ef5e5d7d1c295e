package com.vk.auth.ui.consent

import com.vk.auth.main.TermsLink
import com.vk.superapp.api.dto.auth.VkAuthAppScope

/** What the consent screen shows about a service asking for access: who it is, what it asks, its terms. */
data class ConsentScreenInfo(
    val clientId: String?,
    val clientName: String,
    val clientIconUrl: String,
    val scopeList: List<VkAuthAppScope>?,
    val termsLinks: List<TermsLink>
)
