/*
 * Contract for reacting to a tap on a share target identified by an integer id.
 */
package ru.pelraro.settings.sharetofriends

interface ShareToFriendsPresenter {

    fun onClick(id: Int)
}
