/*
 * Picks the login and registration designs for an activity from the build variant and the remote
 * configuration. The login design checks the build variant first, so the configuration flag
 * matters only for other builds; for example, a Vk build with twoStepAuth enabled still gets
 * VkAuthActivityDesign. The registration design depends on the configuration alone.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.util.BuildVariantHelper

class AuthDesignFactory(
    private val activity: Activity
) {

    /**
     * False when twoStepAuth is absent; otherwise both its enabled check and its Leeloo design
     * check must pass.
     */
    private fun isTwoStepAuthEnabled() = ConfigurationRepository.from(activity.applicationContext)
        .configuration.twoStepAuth
        ?.run { isEnabled() && isLeelooDesignEnabled() }
        ?: false

    fun createAuthDesign(): AuthActivityDesign {
        return when {
            BuildVariantHelper.isVk() -> VkAuthActivityDesign(activity)
            BuildVariantHelper.isOnPremise() -> OnPremiseAuthActivityDesign(activity)
            isTwoStepAuthEnabled() -> LeelooAuthActivityDesign(activity)
            else -> DefaultAuthActivityDesign(activity)
        }
    }

    fun createRegistrationDesign(): RegistrationDesign = if (isTwoStepAuthEnabled()) {
        LeelooRegistrationDesign(activity)
    } else {
        DefaultRegistrationDesign(activity)
    }
}
