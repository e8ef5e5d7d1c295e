package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.navigation.DrawerDelegate
import ru.pelraro.ui.popup.PopupOwnerDelegate
import ru.pelraro.ui.popup.accs.AccountsPopup
import ru.pelraro.ui.popup.email.NewEmailPopup
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.presenter.BottomAppBarPresenter
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.uikit.animation.ToolBarAnimator

/**
 * The bottom app bar of the mail screens: folders on the left, a new letter in the middle, the
 * account on the right (a tap or a long tap opens the account popup; the new-letter popup restores
 * with the screen). An upward swipe over the bar opens the folders, a horizontal one switches to the
 * next or previous account.
 */
class BottomAppBarView(
    private val activity: Activity,
    private val drawerDelegate: DrawerDelegate,
    private val accountSelectionListener: AccountSelectionListener,
    private val fadeListener: FadeListener,
    private val presenterFactory: PresenterFactory,
    private val snackbarUpdater: SnackbarUpdater,
    private val configuration: Configuration
) : BottomToolBar, BottomAppBarPresenter.View, PositionableView {

    private val popupOwner = PopupOwnerDelegate()
    private val popupValidator = PopupValidator(this)
    private val newEmailPopup = NewEmailPopup(
        activity, presenterFactory, { fadeListener.onFadeIn() }, { fadeListener.onFadeOut() }, popupOwner, snackbarUpdater
    )
    private val accountsPopup = AccountsPopup(
        activity, presenterFactory, { fadeListener.onFadeIn() }, { fadeListener.onFadeOut() }, accountSelectionListener, popupOwner
    )
    private val presenter: BottomAppBarPresenter = presenterFactory.createBottomAppBarPresenter(this)

    private var navDrawerResolver: NavDrawerResolver? = null
    private var bottomBar: BottomBar? = null
    private var positionableBottomBar: PositionableBottomBar? = null
    private var collapsingListener: BottomBar.CollapsingListener? = null
    private var drawerType = DrawerType.Folders
    private var folderId = 0L
    private var accountView: TextView? = null
    private var counterView: View? = null

    override fun attach(activity: Activity, navDrawerResolver: NavDrawerResolver, appHost: InternalAppHost?) {
        this.navDrawerResolver = navDrawerResolver
    }

    override fun create(
        activity: Activity,
        navDrawerResolver: NavDrawerResolver,
        coordinatorLayoutResolver: CoordinatorLayoutResolver,
        savedInstanceState: Bundle?,
        appHost: InternalAppHost?
    ) {
        attach(activity, navDrawerResolver, appHost)
        if (bottomBar == null) {
            coordinatorLayoutResolver.coordinatorLayout?.let { setBottomBar(BottomBar(it)) }
        }
        val bar = bottomBar ?: return
        bar.addSwipeHandler(popupValidator, FolderLeftSwipeCallbacks(activity.getString(R.string.mail_app_adapter_id), appHost, activity, navDrawerResolver))
        bar.addSwipeHandler(popupValidator, RightSwipeCallbacks(activity, navDrawerResolver, this))
        val anchor = bar.getBottomBarView()
        val margin = activity.resources.getDimensionPixelSize(R.dimen.bottom_app_bar_popup_margin)
        newEmailPopup.showAnchored(anchor, margin, anchor, savedInstanceState)
        accountsPopup.show(anchor, margin, anchor, savedInstanceState)
        presenter.updateState()
    }

    override fun setBottomBar(active: BottomBar) {
        bottomBar = active
        positionableBottomBar = null
        collapsingListener?.let { active.addCollapsingListener(it) }
        active.setLeftView(barButton(R.drawable.ic_bottom_app_bar_folders, R.string.bottom_app_bar_folders).apply {
            setOnClickListener { navDrawerResolver?.onDrawerStateChanged() }
        })
        active.setMiddleView(barButton(R.drawable.ic_bottom_app_bar_compose, R.string.bottom_app_bar_compose).apply {
            setOnClickListener { activity.startActivity(WriteActivity.createIntent(activity, WriteActivity::class.java)) }
        })
        val right = TextView(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { if (popupValidator.isValid()) accountsPopup.showAccountsIfNeeded() }
            setOnLongClickListener(AccountLongClickListener(this@BottomAppBarView, activity))
        }
        accountView = right
        // The mark beside the login that shows unread mail in the other accounts; the presenter shows or hides it.
        val counter = View(activity).apply { setBackgroundResource(R.drawable.ic_unread_normal); visibility = View.INVISIBLE }
        counterView = counter
        val mark = counter.background
        (active.getRightView() as? ViewGroup)?.apply {
            removeAllViews()
            addView(right, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT).apply { marginEnd = mark.intrinsicWidth })
            addView(counter, FrameLayout.LayoutParams(mark.intrinsicWidth, mark.intrinsicHeight, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    /** A bar button: its shape beside its word. */
    private fun barButton(icon: Int, text: Int) = TextView(activity).apply {
        setText(text)
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        val gap = (8 * resources.displayMetrics.density).toInt()
        compoundDrawablePadding = gap
        setPadding(gap, 0, gap, 0)
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun setDrawerType(type: DrawerType) {
        drawerType = type
    }

    override fun setFolderId(folderId: Long) {
        this.folderId = folderId
    }

    override fun setCollapsingListener(collapsingListener: BottomBar.CollapsingListener) {
        this.collapsingListener?.let { bottomBar?.removeCollapsingListener(it) }
        this.collapsingListener = collapsingListener
        bottomBar?.addCollapsingListener(collapsingListener)
    }

    override fun getPositionableView(): PositionableView =
        bottomBar?.let { bar -> positionableBottomBar ?: PositionableBottomBar(bar).also { positionableBottomBar = it } } ?: this

    override fun hide(animator: ToolBarAnimator?) {
        bottomBar?.hide()
    }

    override fun onResume() {
        presenter.onResume()
    }

    override fun onBackPressed(): Boolean = popupOwner.onBackPressed()

    override fun saveState(outState: Bundle) {
        accountsPopup.saveState(outState)
    }

    override fun onDestroy() {
        accountsPopup.onDestroy()
    }

    override fun setVisibility(visibility: Int) {
        counterView?.visibility = visibility
    }

    override fun showLogin(login: String) {
        accountView?.text = login
    }

    override fun showDefaultButton() {
        accountView?.visibility = View.VISIBLE
    }

    override fun showLoginButton() {
        accountView?.visibility = View.VISIBLE
    }

    override fun showAccountButton() {
        accountView?.visibility = View.VISIBLE
    }

    private fun switchAccount(step: Int) {
        val dataManager = CommonDataManager.from(activity)
        val profiles = dataManager.listProfiles()
        if (profiles.size < 2) return
        val current = profiles.indexOfFirst { it.login == dataManager.lastSyncToken }
        val next = profiles[(current + step + profiles.size) % profiles.size]
        accountSelectionListener.onAccountSelected(next)
    }

    companion object {
        @JvmStatic
        fun onNextAccountRequested(view: BottomAppBarView) = view.switchAccount(1)

        @JvmStatic
        fun onPreviousAccountRequested(view: BottomAppBarView) = view.switchAccount(-1)

        @JvmStatic
        fun getPopupValidator(view: BottomAppBarView): PopupValidator = view.popupValidator

        @JvmStatic
        fun getNewEmailPopup(view: BottomAppBarView): NewEmailPopup = view.newEmailPopup

        @JvmStatic
        fun getAccountsPopup(view: BottomAppBarView): AccountsPopup = view.accountsPopup

        @JvmStatic
        fun getDrawerDelegate(view: BottomAppBarView): DrawerDelegate = view.drawerDelegate
    }
}
