/*
 * Creates CreateEventFromEmailInteractor objects for a settings fragment. It passes in the shared
 * data manager and analytics and gives each one an IoExecutor built from the accessor and data
 * manager.
 */
package ru.pelraro.ui.fragments.settings.application.create_event_from_email

import androidx.fragment.app.Fragment
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.IoExecutor
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.checkbox.CheckboxInteractor

class CreateEventFromEmailInteractorFactory(
    fragment: Fragment,
    private val dataManager: CommonDataManager,
    private val accessor: InteractorAccessInvoker,
    private val analytics: MailAppAnalytics
) : ItemsInteractorFactoryImpl(fragment) {

    override fun createCheckboxItemInteractor(
        prefKey: String, defaultValue: Boolean
    ): CheckboxInteractor {
        // A new IoExecutor is built on each call, before obtainKeyed runs, and reaches an
        // interactor only if the lambda is run.
        val executor = IoExecutor(accessor, dataManager)
        return interactorObtainer.obtainKeyed(
            CreateEventFromEmailInteractor::class.java,
            prefKey
        ) {
            CreateEventFromEmailInteractor(
                sharedPreferences, prefKey, defaultValue, analytics, dataManager, executor
            )
        }
    }
}
