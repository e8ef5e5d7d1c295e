/*
 * Passes each presenter call on to an optional View and does nothing when that View is null.
 * Dismissing, collapsing, hiding and enabling actions all end in closeMenu, and both action-mode
 * events reset the action mode. applyMenuState turns its flags into the menu's visibility and
 * enabled state, then refreshes the buttons and menu items.
 */
package ru.pelraro.ui

class ReplyMenuPresenterImpl(private val view: ReplyMenuPresenter.View?) : ReplyMenuPresenter {

    override fun subscribe(subscribedView: android.view.View) {
        view?.attachSubscribedView(subscribedView)
    }

    override fun applyMenuState(
        isHasMailViewFragment: Boolean,
        showMainMenu: Boolean,
        isLockedByMailsListFragment: Boolean,
        isScheduleMessage: Boolean,
        isForwardActionEnable: Boolean,
        isReplyActionEnable: Boolean
    ) {
        // A scheduled message hides the whole menu.
        view?.setMenuVisibility(!isScheduleMessage)
        view?.setMainMenuVisible(isHasMailViewFragment)
        view?.setForwardReplyEnabled(isForwardActionEnable, isReplyActionEnable)
        // Without a mail view, the menu is enabled unless it is locked. With one, it also needs
        // showMainMenu, so a mail view with showMainMenu false and no lock gives a disabled menu.
        if (!isHasMailViewFragment) {
            view?.setEnabled(!isLockedByMailsListFragment)
        } else {
            view?.setEnabled(!(isLockedByMailsListFragment || !showMainMenu))
        }
        view?.updateActionButtons()
        view?.updateMenuItems()
    }

    override fun setActionsEnabled(enabled: Boolean,isScheduleMessage: Boolean) {
        if (enabled) {
            this.view?.closeMenu()
        }
        view?.setMenuVisibility(!isScheduleMessage)
    }

    override fun dismissMenu() {
        this.view?.closeMenu()
    }

    override fun collapseMenu() {
        this.view?.closeMenu()
    }

    override fun refresh() {
        this.view?.updateMenuItems()
    }

    override fun hideMenu() {
        this.view?.closeMenu()
    }

    override fun onBackPressed(): Boolean {
        // Returning false leaves the back press to other handlers; the val view is smart-cast
        // below.
        if (this.view == null || !this.view.isMenuOpen()) {
            return false
        }
        this.view.closeMenu()
        return true
    }

    override fun onCreate() {
        // The menu starts disabled until applyMenuState enables it.
        view?.setEnabled(false)
        view?.updateMenuItems()
    }

    override fun onActionModeFinished() {
        this.view?.resetActionMode()
    }

    override fun onActionModeStarted() {
        this.view?.resetActionMode()
    }
}
