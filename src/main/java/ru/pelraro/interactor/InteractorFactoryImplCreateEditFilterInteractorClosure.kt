/*
 * A deferred factory for the edit-filter interactor. It captures an account and a filter id, and
 * each invoke builds a new interactor from them plus the factory's shared services.
 */
package ru.pelraro.interactor

import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractorImpl

internal class InteractorFactoryImplCreateEditFilterInteractorClosure(
    private val account: String,
    private val factory: InteractorFactoryImpl,
    private val filterId: String
) : () -> EditFilterInteractorImpl {

    override fun invoke(): EditFilterInteractorImpl {
        // Argument order matters: account, analytics, filterId, then data manager, folder-name
        // provider and logger.
        return EditFilterInteractorImpl(
            account,
            factory.analytics,
            filterId,
            factory.dataManager,
            factory.mailboxFolderNameProvider,
            factory.logger
        )
    }
}
