/*
 * A closure that, each time it is invoked, builds a most-priority contacts interactor from the
 * factory's data manager.
 */
package ru.pelraro.interactor

internal class InteractorFactoryImplCreatePopularContactsInteractorClosure1x1(
    private val factory: InteractorFactoryImpl
) : () -> MostPriorityContactsInteractorImpl {

    override fun invoke(): MostPriorityContactsInteractorImpl {
        // Each invoke creates a fresh executor and reads the sync token at that moment.
        return MostPriorityContactsInteractorImpl(
            factory.dataManager,
            factory.dataManager.contactDataManager,
            factory.createExecutor(),
            factory.dataManager.getLastSyncToken()
        )
    }

}
