/*
 * Presenter that forwards each click id unchanged to the injected navigation's openShareTarget.
 */
package ru.pelraro.settings.sharetofriends

class ShareToFriendsPresenterImpl(private val navigation: NavigationWithId) : ShareToFriendsPresenter {

    override fun onClick(id: Int) {
        navigation.openShareTarget(id)
    }
}
