/*
 * Contract for building the share-to-friends presenter, which needs only a NavigationWithId.
 */
package ru.pelraro.settings

import ru.pelraro.settings.sharetofriends.NavigationWithId
import ru.pelraro.settings.sharetofriends.ShareToFriendsPresenter

interface MailAppItemsPresenterFactory {
    fun createShareToFriendsPresenter(navigation: NavigationWithId): ShareToFriendsPresenter
}
