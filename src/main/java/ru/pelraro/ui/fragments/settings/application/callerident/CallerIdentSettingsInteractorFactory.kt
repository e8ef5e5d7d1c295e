/*
 * Supplies the checkbox interactor for the caller identification setting, replacing the base
 * factory's one with an interactor that also gets a permission interactor, analytics, the caller
 * identification component and the configured update period. These are fetched from the fragment's
 * application context through CallIdentEntryPoint, then a lambda building the interactor is passed
 * to interactorObtainer under its class and the preference key.
 */
package ru.pelraro.ui.fragments.settings.application.callerident

import androidx.fragment.app.Fragment
import ru.pelraro.calleridentification.di.CallIdentEntryPoint
import ru.pelraro.permissions.PermissionInteractorFactory
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.checkbox.CheckboxInteractor

class CallerIdentSettingsInteractorFactory(
    private val fragment: Fragment
) : ItemsInteractorFactoryImpl(fragment) {

    /**
     * requireActivity and requireContext throw if the fragment is not attached, so this must only
     * be called while it is.
     */
    override fun createCheckboxItemInteractor(prefKey: String, defaultValue: Boolean): CheckboxInteractor {
        val permissionManager = PermissionInteractorFactory(
            fragment.requireActivity().application,
            interactorObtainer
        ).createPermissionInteractor()
        val context = fragment.requireContext().applicationContext
        val analytics = CallIdentEntryPoint.getAnalytics(context)
        val updatePeriod =
            CallIdentEntryPoint.getConfig(context).updatePeriod
        val callerIdentification =
            CallIdentEntryPoint.getCallerIdentification(context)

        return interactorObtainer.obtainKeyed(
            CallerIdentSettingsInteractor::class.java,
            prefKey
        ) {
            CallerIdentSettingsInteractor(
                sharedPreferences,
                prefKey,
                defaultValue,
                callerIdentification,
                permissionManager,
                analytics,
                updatePeriod
            )
        }
    }
}
