/*
 * Shows a popup window listing mailbox accounts and acts as the view for a presenter it creates at
 * construction. The presenter decides when to open it by calling showAccounts, which builds a
 * RecyclerView the first time and fills the adapter. After each layout, the popup works out again
 * whether the list must scroll. Item clicks, back presses and touches go to the presenter, and
 * closing always goes through requestDismiss. The showing flag is saved into a Bundle and read
 * back in show, so call show first to set the anchor, offset and bottom bar, and it can then
 * reopen the popup after recreation.
 */
package ru.pelraro.ui.popup.accs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.fragments.adapter.OnItemClickListenerComposite
import ru.pelraro.ui.fragments.adapter.ProfileWrapper
import ru.pelraro.ui.popup.CustomPopupWindow
import ru.pelraro.ui.popup.PopupContract
import ru.pelraro.ui.popup.PopupOwnerDelegate
import ru.pelraro.ui.popup.PopupOwnerListener
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AccountPopup", logLevel = Level.D)
class AccountsPopup(
    context: Context,
    presenterFactory: PresenterFactory,
    private val onShown: (() -> Unit)?,
    private val onDismissed: (() -> Unit)?,
    private val accountSelectionListener: AccountSelectionListener,
    ownerDelegate: PopupOwnerDelegate
) : CustomPopupWindow(context),
    AccountsPopupPresenter.View,
    PopupOwnerListener,
    OnItemClickListenerComposite<MailboxProfile> {

    companion object {
        /**
         * The key is built from the class name, so saveState and show read and write the same
         * boolean entry.
         */
        private val isShownExtraKey: String = AccountsPopup::class.java.name + "_is_shown_extra"
    }

    private val adapter: AccountsPopupAdapter
    private val presenter: AccountsPopupPresenter
    private var recyclerView: RecyclerView? = null

    override val animationDirection: CustomPopupWindow.AnimationDirection = CustomPopupWindow.AnimationDirection.RIGHT

    /**
     * The adapter and presenter both get this instance as their listener or view, so they exist
     * before any owner callback can reach the popup.
     */
    init {
        ownerDelegate.addListener(this)
        adapter = AccountsPopupAdapter(context, this)
        presenter = presenterFactory.createAccountsPopupPresenter(this, accountSelectionListener)
    }

    /**
     * The cancel is reported first, then the popup closes with animation.
     */
    private fun onBackButtonClicked() {
        presenter.onCancel(PopupContract.CancelWay.BACK_BUTTON_CLICKED)
        requestDismiss(true)
    }

    // Enables scrolling only when the items don't fit, then scrolls to the active account
    private fun updateScrollableState(newAccounts: List<ProfileWrapper>, activeLogin: String?) {
        // The needed height is item height times item count, with padding not counted. For
        // example, 56 px × 5 = 280 against a popup height of 250 means the list can scroll.
        val accountsDesiredSize =
            context.resources.getDimensionPixelSize(R.dimen.popup_account_item_height) * newAccounts.size
        val canScroll = accountsDesiredSize > height
        // A new layout manager is set on each call because canScroll is fixed inside each
        // instance.
        recyclerView?.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = canScroll
        }
        if (canScroll) {
            val index = newAccounts.indexOfFirst { it.login == activeLogin }
            // If the active login is not in the list, indexOfFirst gives -1 and the list scrolls
            // to the top.
            val offset = if (index == -1) null else index
            recyclerView?.scrollToPosition(offset ?: 0)
        }
    }

    fun show(
        anchorView: View,
        marginAboveAnchorView: Int,
        bottomBar: View,
        savedInstanceState: Bundle?
    ) {
        this.anchorView = anchorView
        verticalOffset = marginAboveAnchorView
        bottomBarView = bottomBar
        // With no saved Bundle this is false, so the presenter loads accounts but does not open
        // the popup.
        val restoredState = savedInstanceState?.getBoolean(isShownExtraKey) ?: false
        presenter.setShowingRequired(restoredState)
    }

    override fun onShown() {
        // When the owner reports it was shown while this popup is open, the popup is closed
        // without animation.
        if (isPopupShowing()) {
            requestDismiss(false)
        }
    }

    override fun requestDismiss(animateDismissal: Boolean) {
        // The isDismissing guard stops repeated dismiss calls. The animation flag is set before
        // dismiss() so the dismissal can use it.
        if (!isDismissing) {
            this.animateDismiss = animateDismissal
            dismiss()
        }
    }

    override fun updateAccounts(
        newAccounts: List<ProfileWrapper>,
        activeLogin: String,
        animate: Boolean
    ) {
        // Ignored while hidden. The presenter calls this from its accounts-state observer.
        if (!isPopupShowing()) return
        adapter.updateAccounts(newAccounts, activeLogin)
        updateScrollableState(newAccounts, activeLogin)
    }

    override fun showAccounts(
        newAccounts: List<ProfileWrapper>,
        activeLogin: String,
        animate: Boolean
    ) {
        // Does nothing if the popup is already open, so a second open request does not replace the
        // list.
        if (!isPopupShowing()) {
            recyclerView = RecyclerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundColor(getColor(R.color.bg_popup))
                val verticalPadding = context.resources.getDimension(R.dimen.accounts_popup_margin_first_last_items).toInt()
                // clipToPadding false lets items scroll through the top and bottom padding instead
                // of being cut off at it.
                clipToPadding = false
                setPadding(0, verticalPadding, 0, verticalPadding)
                isVerticalScrollBarEnabled = true
                layoutManager = LinearLayoutManager(context)
                // Item animations are turned off, so list updates show up without change
                // animations.
                itemAnimator = null
                adapter = this@AccountsPopup.adapter
            }
            // The adapter is filled before the view becomes the content and is shown, so the first
            // frame already holds the accounts.
            adapter.updateAccounts(newAccounts, activeLogin)
            contentView = recyclerView
            animatePopup = animate
            showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0)
            onShown?.invoke()
        }
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed only while the popup is open. Otherwise false lets the owner
        // handle it.
        return if (isPopupShowing()) {
            onBackButtonClicked()
            true
        } else false
    }

    private fun selectAccount(mailboxProfile: MailboxProfile?) {
        presenter.onAccountSelected(mailboxProfile)
    }

    override fun onInsideTouch() {
        // Each touch callback only reports its own cancel way to the presenter and does not close
        // the popup here.
        presenter.onCancel(PopupContract.CancelWay.ANCHOR_VIEW_CLICKED)
    }

    override fun onDismissed(withAnimation: Boolean) {
        onDismissed?.invoke()
    }

    override fun onOutsideClick() {
        presenter.onCancel(PopupContract.CancelWay.FADE_CLICKED)
    }

    override fun onOutsideTouch() {
        presenter.onCancel(PopupContract.CancelWay.ALLOWED_ZONE_CLICKED)
    }

    override fun onPopupLayout() {
        // The popup height is only known after layout, so the scroll check runs again with the
        // adapter's current data.
        updateScrollableState(adapter.getAccounts(), adapter.getActiveLogin())
    }

    override fun onItemClick(item: MailboxProfile?, view: View?) {
        selectAccount(item)
    }

    override fun onItemLongClick(item: MailboxProfile?, view: View?) {
    }

    fun showAccountsIfNeeded(): Boolean {
        // Asks the presenter to open the popup when its settings allow. Returns true only when it
        // was shown.
        return presenter.handleBackPressed()
    }

    override fun isPopupShowing(): Boolean = isShowing

    override fun onDestroy() {
        requestDismiss(false)
    }

    /**
     * Stores whether the popup is open right now, and show reads this back later.
     */
    override fun saveState(state: Bundle) = state.putBoolean(isShownExtraKey, isPopupShowing())
}
