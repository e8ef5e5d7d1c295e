/*
 * Holds a list of bound social accounts and reports whether any of them belongs to a provider,
 * judged by the accountId suffix.
 */
package ru.pelraro.logic.content

import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

class BoundAccsListResult {
    constructor(socialAccounts: List<SocialAccount>) {
        this.socialAccounts = socialAccounts
    }

    private val socialAccounts: List<SocialAccount>

    fun hasEsiaAccount(): Boolean {
        return socialAccounts.any { it.accountId.endsWith("@esia") }
    }

    fun hasVkAccount(): Boolean {
        return socialAccounts.any { it.accountId.endsWith("@vk") }
    }

    override fun toString(): String {
        return "${super.toString()}{social_accounts=$socialAccounts}"
    }

    companion object
}
