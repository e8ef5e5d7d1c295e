/*
 * Creates settings presenters. The dark theme list presenter is given the interactor factory
 * passed in at construction, along with the view, navigation, key and default value. The
 * share-to-friends presenter is built from navigation alone. The interactor factory is the only
 * state this class holds, and it is shared by every dark theme presenter it creates.
 */
package ru.pelraro.settings

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.darktheme.DarkThemeListItemPresenter
import ru.pelraro.settings.items.ItemsInteractorFactory
import ru.pelraro.settings.items.list.ListItemContract
import ru.pelraro.settings.sharetofriends.NavigationWithId
import ru.pelraro.settings.sharetofriends.ShareToFriendsPresenter
import ru.pelraro.settings.sharetofriends.ShareToFriendsPresenterImpl

class MailAppItemsPresenterFactoryImpl(private val interactorFactory: ItemsInteractorFactory) : MailAppItemsPresenterFactory {
    /**
     * This method is not part of the interface, so callers must hold the concrete type to reach
     * it.
     */
    fun createDarkThemeListItemPresenter(container: ListItemContract.View, navigation: Navigation, prefKey: String, defaultValue: String): ListItemContract.Presenter {
        return DarkThemeListItemPresenter(container, interactorFactory, navigation, prefKey, defaultValue)
    }

    override fun createShareToFriendsPresenter(navigation: NavigationWithId): ShareToFriendsPresenter {
        return ShareToFriendsPresenterImpl(navigation)
    }
}
