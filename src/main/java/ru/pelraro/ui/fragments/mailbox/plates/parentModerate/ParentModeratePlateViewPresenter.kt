/*
 * Receives the plate's allow and block taps from the view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate

interface ParentModeratePlateViewPresenter {

    fun onAllowClicked()
    fun onBlockClicked()

}
