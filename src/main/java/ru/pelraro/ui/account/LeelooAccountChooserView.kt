/*
 * Drives a horizontal carousel of accounts inside a bottom drawer, building on AccountChooserView
 * with ZoomingLinearLayoutManager, LeelooAccountsAdapter and LeelooAccountDetailsSwitcher. When
 * accounts are shown, the list is scrolled so the active login sits in the middle; with infinite
 * scroll the target is mapped into the adapter cycle around the current centre. While the user
 * scrolls, the layout manager reports the centred child so the details header updates, and when
 * scrolling stops the centred account is selected through the base click handler. initHeader must
 * run before clicks or centre callbacks, because it sets the lateinit analytics and switcher.
 */
package ru.pelraro.ui.account

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.fragments.adapter.LeelooAccountsAdapter
import ru.pelraro.ui.fragments.adapter.LeelooAccountsDecorator
import ru.pelraro.ui.fragments.adapter.ProfileWrapper
import ru.pelraro.ui.fragments.mailbox.AccountsAnalytic
import ru.pelraro.utils.CastUtils

class LeelooAccountChooserView(
    context: Context,
    override val fragment: BottomDrawerFragment,
    activity: FragmentActivity,
    presenterFactory: PresenterFactory,
    accountSelectionListener: AccountSelectionListener,
    navigator: ViewNavigator,
    navDrawerResolver: NavDrawerResolver,
    designManager: DesignManager,
    analytic: MailAppAnalytics
) : AccountChooserView(accountSelectionListener, context, fragment, activity, presenterFactory, navigator, navDrawerResolver, analytic), LeelooAccountsAdapter.AddAccountListener,
    ZoomingLinearLayoutManager.OnCenterItemChangedListener {

    private val avatarSizeActive = context.resources.getDimensionPixelSize(R.dimen.leeloo_account_avatar_size_active)
    /**
     * Login the carousel was last scrolled to; a repeat request for the same login is ignored. It
     * is set only once the login is found and the recycler is idle, so a skipped request can be
     * retried.
     */
    private var lastActiveLogin: String = ""
    private val navDrawerResolver: NavDrawerResolver = CastUtils.checkedCastTo(activity, NavDrawerResolver::class.java)
    private lateinit var viewSwitcher: LeelooAccountDetailsSwitcher
    private lateinit var accountsAnalytic: AccountsAnalytic
    private val bottomDrawerFragment = fragment
    override val itemDecoration: RecyclerView.ItemDecoration = LeelooAccountsDecorator(context)
    override val accountsAdapter =
        LeelooAccountsAdapter(
            context,
            designManager,
            addAccountListener = this,
            profileItemClickListener = this
        )
    override val layoutManager = ZoomingLinearLayoutManager(
        onCenterItemChangedListener = this,
        context = context,
        orientation = RecyclerView.HORIZONTAL,
        reverseLayout = false,
        dataResolver = accountsAdapter
    )

    /**
     * centerPosition is a child index from the layout manager, not an adapter position. The
     * child's adapter position is reduced modulo the account count, so with infinite scroll,
     * position 1073741825 with 4 accounts maps to list index 1. Negative adapter positions and
     * empty profiles are skipped.
     */
    private fun invokeOnCenterProfile(centerPosition: Int, callback: (ProfileWrapper) -> Unit) {
        val adapter = accountsAdapter
        val accounts = adapter.accounts
        val childViewAtIndex = layoutManager.getChildAt(centerPosition)
        (childViewAtIndex?.layoutParams as RecyclerView.LayoutParams?)
            ?.viewAdapterPosition
            ?.takeIf { it >= 0 }
            ?.let { position ->
                val account = accounts[position % accounts.size]
                if (!account.isEmptyProfile) {
                    callback(account)
                }
            }
    }

    /**
     * Jumps the infinite list to the copy of activeLogin's entry that lies in the same cycle as
     * the current centre, or in the default start position's cycle if that anchor is below
     * SCROLL_POS_MIN. Example: centre 1073741823, 4 accounts and the login at index 2 give
     * 1073741820 + 2 = 1073741822.
     */
    private fun scrollToLoginAnimated(activeLogin: String) {
        if (activeLogin != lastActiveLogin) {
            val adapter = accountsAdapter
            val accounts = adapter.accounts
            val centralPosition = accounts.indexOfFirst { it.login == activeLogin }
            if (centralPosition != -1 && accountsRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                lastActiveLogin = activeLogin
                val currentPosition = layoutManager.centerPosition
                val anchorPosition = getPositionForOffset(currentPosition, centralPosition)
                val (position, finalPosition) = if (anchorPosition < SCROLL_POS_MIN) {
                    ZoomingLinearLayoutManager.DEFAULT_START_SCROLLING_POSITION to getPositionForOffset(
                        ZoomingLinearLayoutManager.DEFAULT_START_SCROLLING_POSITION,
                        centralPosition
                    )
                } else {
                    currentPosition to anchorPosition
                }
                // The jump is skipped only when the list already sits on the target, except that a
                // start at the default position always jumps.
                if (position != finalPosition || position == ZoomingLinearLayoutManager.DEFAULT_START_SCROLLING_POSITION) {
                    layoutManager.postOnAnimation {
                        scrollToCenteredPosition(finalPosition)
                    }
                }
            }
        }
    }

    /**
     * The offset puts the item's left edge half an active avatar left of the middle, which centres
     * it: a width of 1080 and an avatar of 200 give 440.
     */
    private fun scrollToCenteredPosition(position: Int) {
        layoutManager.scrollToPositionWithOffset(position, layoutManager.width.div(2).minus(avatarSizeActive.div(2)))
    }

    /**
     * Used without infinite scroll, where the login's list index is itself the adapter position.
     */
    private fun scrollToLoginDirect(activeLogin: String) {
        if (activeLogin != lastActiveLogin) {
            val adapter = accountsAdapter
            val accounts = adapter.accounts
            val centralPosition = accounts.indexOfFirst { it.login == activeLogin }
            if (centralPosition != -1 && accountsRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                lastActiveLogin = activeLogin
                layoutManager.postOnAnimation {
                    scrollToPositionCentered(centralPosition)
                }
            }
        }
    }

    private fun scrollToPositionCentered(index: Int) {
        layoutManager.scrollToPositionWithOffset(index, layoutManager.width.div(2).minus(avatarSizeActive.div(2)))
    }

    private fun scrollToLogin(activeLogin: String) {
        if (accountsAdapter.infiniteScroll) {
            scrollToLoginAnimated(activeLogin)
        } else {
            scrollToLoginDirect(activeLogin)
        }
    }

    private fun highlightActiveProfile(profile: MailboxProfile?, accountView: View?) {
        val activeLogin = profile?.login
        // Only a known login with a view on screen is handled. The smooth scroll moves by the
        // distance between the view's centre and the layout's centre, so a 200-wide view at x 700
        // in a 1080-wide layout gives 800 - 540 = 260 pixels.
        if (accountsAdapter.accounts.indexOfFirst { it.login == activeLogin } != -1 && accountView != null) {
            lastActiveLogin = profile!!.login
            accountsRecycler.smoothScrollBy(
                accountView.x.times(1).plus(accountView.width.div(2)).minus(layoutManager.width.div(2)).toInt(), 0
            )
        }
    }

    override fun onItemClick(profile: MailboxProfile?, accountView: View?) {
        // The sheet state is asserted non-null and recorded before the click is handled.
        val sheetBehaviorState = bottomDrawerFragment.getSheetState()!!
        accountsAnalytic.trackAvatarClick(sheetBehaviorState)
        highlightActiveProfile(profile, accountView)
        super.onItemClick(profile, accountView)
        // The drawer is told the sheet is hidden only in the collapsed state.
        if (bottomDrawerFragment.getSheetState() == BottomSheetBehavior.STATE_COLLAPSED) {
            navDrawerResolver.onSheetHidden()
        }
    }

    override fun initHeader(header: View) {
        super.initHeader(header)
        // Both lateinit fields are set here, so onItemClick and showCurrentAccount must not run
        // before initHeader. The fade animations make each change of details cross-fade.
        accountsAnalytic = AccountsAnalytic(activity)
        viewSwitcher = header.findViewById(com.vk.search.R.id.switcher)
        viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
    }

    override fun onAddAccountClicked() {
        trackNewAccountClick()
        addAccount()
    }

    override fun showAccounts(accounts: List<ProfileWrapper>, activeLogin: String) {
        super.showAccounts(accounts, activeLogin)
        scrollToLogin(activeLogin)
    }

    override fun initAccountsRecycler(header: View) {
        super.initAccountsRecycler(header)
        // Turns off nested scrolling, so the recycler's drags are not dispatched as nested scrolls
        // to its parents.
        accountsRecycler.isNestedScrollingEnabled = false
        accountsAdapter.ensureAddAccountPlaceholder()
    }

    /**
     * Rounds center down to the start of its account cycle and adds offset. Used in
     * scrollToLoginAnimated, which gives a worked example.
     */
    private fun getPositionForOffset(center: Int, offset: Int) =
        center.div(accountsAdapter.accountCount).times(accountsAdapter.accountCount).plus(offset)

    override fun showCurrentAccount(login: String, fullName: String) {
        viewSwitcher.setAccountDetails(login = login, fullName = fullName)
    }

    override fun createSnapHelper(): SnapHelper {
        return LeelooAccountCenterLinearSnapper(accountsAdapter)
    }

    /**
     * Runs when scrolling stops. The centred account is selected through the base handler rather
     * than this class's onItemClick, so there is no analytics, highlight scroll or drawer
     * notification.
     */
    override fun onCenterItemIdle(centerPosition: Int, centerView: View?) {
        invokeOnCenterProfile(centerPosition) { account ->
            if (!account.isEmptyProfile) {
                super.onItemClick(account.profile, centerView)
            }
        }
    }

    /**
     * Runs on every scroll step, so the header details follow the centred avatar while dragging.
     */
    override fun onCenterItemChanging(centerPosition: Int) {
        invokeOnCenterProfile(centerPosition) { account ->
            showCurrentAccount(account.login, account.fullName)
        }
    }

    companion object {
        /**
         * Equals 268435455. An infinite-scroll anchor below this is moved into the default start
         * position's cycle.
         */
        private const val SCROLL_POS_MIN = Int.MAX_VALUE.div(8)

    }
}
