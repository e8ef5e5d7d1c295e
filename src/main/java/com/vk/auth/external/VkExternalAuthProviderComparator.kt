/*
 * Orders provider infos so those that pass the provider filter come first, then by descending
 * weight within each group, with nulls last.
 */
package com.vk.auth.external

import android.content.Context
import com.vk.silentauth.client.VkExternalAuthProviderInfo

class VkExternalAuthProviderComparator(context: Context) : Comparator<VkExternalAuthProviderInfo> {

    private val providerFilter = VkExternalAuthProviderFilter(context)

    private fun VkExternalAuthProviderFilter.checkProviderIsInstalled(provider: VkExternalAuthProviderInfo): Boolean {
        return checkProvider(provider.componentName.packageName)
    }

    override fun compare(a: VkExternalAuthProviderInfo?, b: VkExternalAuthProviderInfo?): Int {
        return if (a != null && b != null) {
            val isFirstInstalled = providerFilter.checkProviderIsInstalled(a)
            if (isFirstInstalled == providerFilter.checkProviderIsInstalled(b)) {
                // Comparing b to a gives descending order: with a weight of 5 for a and 2 for b
                // the result is -1, so a sorts ahead.
                b.weight.compareTo(a.weight)
            } else {
                if (isFirstInstalled) -1 else 1
            }
        } else {
            // Any non-null value precedes null, and two nulls are equal.
            when {
                a == null && b == null -> 0
                a != null              -> -1
                else                   -> 1
            }
        }
    }

}
