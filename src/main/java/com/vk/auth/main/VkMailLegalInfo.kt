package com.vk.auth.main

/** The legal links as the mail app passes them; custom links are set after construction. */
class VkMailLegalInfo(
    override val clientUserAgreementLink: String,
    override val clientPrivacyPolicyLink: String,
    override val clientSupportServiceLink: String?
) : VkClientLegalInfo(clientUserAgreementLink, clientPrivacyPolicyLink, clientSupportServiceLink)
