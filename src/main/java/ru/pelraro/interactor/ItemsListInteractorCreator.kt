package ru.pelraro.interactor

import android.content.Context
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.folders.AccessCheckerFactoryImpl
import ru.pelraro.logic.folders.interactor.FolderItemsInteractor
import ru.pelraro.logic.folders.interactor.FolderItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.LoadItemsInteractor
import ru.pelraro.logic.folders.interactor.LoadItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.SearchItemsInteractor
import ru.pelraro.logic.folders.interactor.SearchItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractor
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.feature.FeatureFactory
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.util.push.NotificationHandler

/**
 * Builds the interactors of the mail lists (folder, thread, search) on one shared feature factory.
 */
class ItemsListInteractorCreator(
    context: Context,
    private val dataManager: DataManager,
    private val configuration: Configuration,
    private val accessor: InteractorAccessor,
    notificationHandler: NotificationHandler,
) {
    private val featureFactory = FeatureFactory(dataManager, accessor, AccessCheckerFactoryImpl(context, dataManager), notificationHandler)

    internal fun createFolderItemsInteractor(processContextChange: Boolean): FolderItemsInteractorImpl =
        FolderItemsInteractorImpl(processContextChange, featureFactory, dataManager, accessor, configuration)

    internal fun createThreadItemsInteractor(): ThreadItemsInteractorImpl =
        ThreadItemsInteractorImpl(featureFactory, configuration, accessor, dataManager)

    fun createSearchItemsInteractor(): SearchItemsInteractorImpl =
        SearchItemsInteractorImpl(featureFactory, configuration, accessor, dataManager)

    fun createLoadItemsInteractor(): LoadItemsInteractorImpl = LoadItemsInteractorImpl(featureFactory)
}
