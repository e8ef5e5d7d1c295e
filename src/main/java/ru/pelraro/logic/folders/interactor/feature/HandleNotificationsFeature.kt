/*
 * Items-list feature that clears notifications for the container described by the given list
 * params.
 */
package ru.pelraro.logic.folders.interactor.feature

import ru.pelraro.logic.folders.interactor.ItemsListParams

interface HandleNotificationsFeature : ItemsListFeature {

    fun clearContainerNotifications(itemsListParams: ItemsListParams<*>)

}
