/*
 * A deferred factory for the view-filter interactor. It captures an account and a filter id, and
 * each invoke builds a new interactor from them plus the factory's shared services.
 */
package ru.pelraro.interactor

import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterInteractorImpl

internal class InteractorFactoryImplCreateViewFilterInteractorClosure(
    private val account: String,
    private val factory: InteractorFactoryImpl,
    private val filterId: String
) : () -> ViewFilterInteractorImpl {

    override fun invoke(): ViewFilterInteractorImpl {
        // Argument order matters: account, analytics, filterId, then data manager, folder-name
        // provider and logger.
        return ViewFilterInteractorImpl(
            account,
            factory.analytics,
            filterId,
            factory.dataManager,
            factory.mailboxFolderNameProvider,
            factory.logger
        )
    }
}
