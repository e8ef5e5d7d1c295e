/*
 * Decides which OAuth services to offer. ESIA is listed only when the OAuth toggle feature is
 * enabled, its comma-separated value contains "esia", and the ESIA library class loads.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.toggle.anonymous.SakFeatures

internal class OauthPresenterDelegate(context: Context){
    init {
        context.applicationContext
    }

    /**
     * Computed on first access only, so later changes to the toggle are not reflected.
     */
    private val availableServices by lazy {
        ArrayList<VkOAuthService>(2).apply {
            if (isEsiaFeatureEnabled() && OAuthLibsInfo.isDependencyAdded(VkOAuthService.ESIA)) {
                add(VkOAuthService.ESIA)
            }
        }
    }

    private fun isEsiaFeatureEnabled(): Boolean {
        val feature = SakFeatures.managerSak.getFeature(SakFeatures.Type.FEATURE_OAUTH_TOGGLE)
        // A null feature or a null value gives a null set, which makes the check below false.
        val valueSet = feature?.value?.split(',')?.toSet()
        return feature != null && feature.enable && valueSet?.contains(esiaToggleValue) == true
    }

    fun getAvailableOauthServices(): List<VkOAuthService> {
        return availableServices
    }

    companion object {
        private const val esiaToggleValue = "esia"
    }


}
