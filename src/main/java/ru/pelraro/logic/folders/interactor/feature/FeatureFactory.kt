/*
 * Builds the list-screen features. Each one gets the data manager and interactor accessor held
 * here. Per-screen pieces such as the channel factory, the log and collaborating features come in
 * as call arguments. The items-actions feature takes existing load and select features, so those
 * must be built first and passed in. Only the notifications feature also receives the access
 * checker factory and the notification handler.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.folders.AccessCheckerFactory
import ru.pelraro.logic.folders.interactor.ChannelFactory
import ru.pelraro.logic.folders.interactor.EditorFactoryCreator
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.UndoStringProviderCreator
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.EditModeDelegate
import ru.pelraro.util.log.Log
import ru.pelraro.util.push.NotificationHandler

class FeatureFactory(
    private val dataManager: DataManager,
    private val accessor: InteractorAccessor,
    private val accessCheckerFactory: AccessCheckerFactory,
    private val notificationHandler: NotificationHandler
) {

    fun createHandleNotificationsFeature(log: Log): HandleNotificationsFeature =
        HandleNotificationsFeatureImpl(
            accessor = accessor,
            dataManager = dataManager,
            accessCheckerFactory = accessCheckerFactory,
            notificationHandler = notificationHandler,
            log = log,
        )

    /**
     * Wires the actions feature to the given load and select features. Unlike the load, select and
     * action-bar features, it receives no channel factory.
     */
    internal fun createItemsActionsFeature(
        loadItemsFeature: LoadItemsFeature<*>,
        selectItemsFeature: SelectItemsFeature,
        editorFactoryCreator: EditorFactoryCreator,
        editModeDelegate: EditModeDelegate,
        undoStringProviderCreator: UndoStringProviderCreator,
        log: Log
    ): ItemsActionsFeature =
        ItemsActionsFeatureImpl(
            loadItemsFeature = loadItemsFeature,
            selectItemsFeature = selectItemsFeature,
            editorFactoryCreator = editorFactoryCreator,
            editModeDelegate = editModeDelegate,
            undoStringProviderCreator = undoStringProviderCreator,
            accessor = accessor,
            dataManager = dataManager,
            log = log,
        )

    /**
     * T fixes which ItemsListParams subtype the returned feature works with. The loading listener
     * is optional and is passed on as null when omitted.
     */
    internal fun <T : ItemsListParams<*>> createLoadItemsFeature(
        channelFactory: ChannelFactory,
        log: Log,
        itemsListLoadingListener: LoadItemsFeature.ItemsListLoadingListener? = null,
    ): LoadItemsFeature<T> =
        LoadItemsFeatureImpl<T>(
            channelFactory = channelFactory,
            dataManager = dataManager,
            accessor = accessor,
            listener = itemsListLoadingListener,
            log = log,
        )

    fun createActionBarFeature(channelFactory: ChannelFactory): ActionBarFeature =
        ActionBarFeatureImpl(
            channelFactory = channelFactory,
            dataManager = dataManager,
            accessor = accessor,
        )

    /**
     * Needs only a channel factory, not the data manager or accessor held by this factory.
     */
    internal fun createSelectItemsFeature(channelFactory: ChannelFactory): SelectItemsFeature =
        SelectItemsFeatureImpl(
            channelFactory = channelFactory,
        )
}
