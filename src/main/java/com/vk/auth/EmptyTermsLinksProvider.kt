/*
 * Supplies an empty list of terms links; Instance is a shared, stateless provider.
 */
package com.vk.auth

import com.vk.auth.main.TermsLink

internal class EmptyTermsLinksProvider : () -> List<TermsLink> {

    companion object {
        val Instance = EmptyTermsLinksProvider()
    }

    override fun invoke(): List<TermsLink> {
        return emptyList()
    }

}
