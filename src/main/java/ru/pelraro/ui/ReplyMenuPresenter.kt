/*
 * Splits the reply menu into a presenter, which takes screen events and mail state, and a nested
 * View that it drives. The View can show or hide the menu, enable it, close it, and refresh its
 * buttons and items. A presenter needs no direct access to Android widgets beyond the subscribed
 * view it hands on.
 */
package ru.pelraro.ui

interface ReplyMenuPresenter {
    fun subscribe(subscribedView: android.view.View)

    fun dismissMenu()

    fun collapseMenu()

    fun refresh()

    fun hideMenu()

    /**
     * Passes the whole menu state in one call, so visibility, enabling and forward or reply
     * availability are worked out together.
     */
    fun applyMenuState(isHasMailViewFragment: Boolean, showMainMenu: Boolean, isLockedByMailsListFragment: Boolean,
                       isScheduleMessage: Boolean, isForwardActionEnable: Boolean, isReplyActionEnable: Boolean)

    fun setActionsEnabled(enabled: Boolean,isScheduleMessage: Boolean)

    fun onActionModeFinished()

    fun onActionModeStarted()

    /**
     * Returns whether the back press was used up by the menu.
     */
    fun onBackPressed(): Boolean

    fun onCreate()

    interface View {
        fun attachSubscribedView(subscribedView: android.view.View)

        fun setMainMenuVisible(show: Boolean)

        fun isMenuOpen(): Boolean

        fun closeMenu()

        fun resetActionMode()

        fun setForwardReplyEnabled(forwardEnable: Boolean, replyEnable: Boolean)

        fun updateActionButtons()

        fun updateMenuItems()

        fun setEnabled(enable: Boolean)

        fun setMenuVisibility(visible: Boolean)
    }
}
