/*
 * Declares a navigation callback that opens a share target chosen by an integer id.
 */
package ru.pelraro.settings.sharetofriends

interface NavigationWithId {

    fun openShareTarget(id: Int)

}
