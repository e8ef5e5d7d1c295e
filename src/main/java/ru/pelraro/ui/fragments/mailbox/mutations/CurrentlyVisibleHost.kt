/*
 * Gives mutations the host's visibility, passed to plates' setActualShowing.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

interface CurrentlyVisibleHost {
    val isCurrentlyVisible: Boolean
}
