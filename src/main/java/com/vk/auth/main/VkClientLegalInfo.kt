package com.vk.auth.main

/**
 * @param clientUserAgreementLink ссылка на пользовательское соглашение
 * @param clientPrivacyPolicyLink ссылка на политику конфиденциальности
 */
open class VkClientLegalInfo(
    open val clientUserAgreementLink: String,
    open val clientPrivacyPolicyLink: String,
    open val clientSupportServiceLink: String? = null
) {

    /**
     * This constructor leaves the three fixed links as empty strings and takes its links from the
     * provider instead.
     */
    constructor(
        linksProvider: () -> List<TermsLink>
    ) : this(
        clientUserAgreementLink = "",
        clientPrivacyPolicyLink = "",
        clientSupportServiceLink = ""
    ) {
        customLinks = linksProvider
    }

    /**
     * Defaults to no links, which the primary constructor keeps.
     */
    var customLinks: () -> List<TermsLink> = { emptyList() }
}
