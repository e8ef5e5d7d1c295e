/*
 * Builds the ContactExportInteractor for a settings fragment. The backuper, permission interactor
 * and analytics are resolved once in init and shared by every interactor this factory creates.
 * createCheckboxItemInteractor hands interactorObtainer the class, the prefKey as key and a lambda
 * that builds the interactor.
 */
package ru.pelraro.ui.fragments.settings.application.contact_export

import androidx.fragment.app.Fragment
import ru.pelraro.addressbook.backup.SystemContactsBackuper
import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.permissions.PermissionInteractor
import ru.pelraro.permissions.PermissionInteractorFactory
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.checkbox.CheckboxInteractor
import ru.pelraro.utils.Locator

class ContactExportInteractorFactory(
    fragment: Fragment
) : ItemsInteractorFactoryImpl(fragment) {
    private val backuper: SystemContactsBackuper
    private val permissionInteractor: PermissionInteractor
    private val analytics: MailAppAnalytics

    init {
        backuper = Locator.locate(fragment.context, SystemContactsBackuperFactory::class.java).create()
        val app = fragment.requireActivity().application
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // factory must be built while it is attached.
        permissionInteractor = PermissionInteractorFactory(app, interactorObtainer).createPermissionInteractor()
        analytics = MailAppDependencies.analytics(fragment.context)
    }

    override fun createCheckboxItemInteractor(
        prefKey: String, defaultValue: Boolean
    ): CheckboxInteractor {
        // The lambda captures the fields resolved in init, so they must be set before this is
        // called.
        return interactorObtainer.obtainKeyed(
            ContactExportInteractor::class.java,
            prefKey
        ) {
            ContactExportInteractor(
                sharedPreferences, prefKey, defaultValue, backuper, permissionInteractor, analytics
            )
        }
    }
}
