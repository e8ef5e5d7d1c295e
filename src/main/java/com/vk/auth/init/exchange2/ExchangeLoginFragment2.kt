/*
 * Shows the account-exchange screen: a scrolling list of saved users and a new-account row, driven
 * by ExchangeLoginPresenter through the ExchangeLoginView methods. onViewCreated wires up the
 * views and builds the adapter, whose callback sends taps back to the presenter. It attaches the
 * presenter only after that, so calls such as showUsers find the adapter ready. A second title in
 * the toolbar fades in as the main title scrolls under it, and the fade is worked out again on
 * each scroll. Loading and UI locking share one VkAndroidDialog, which is shown and dismissed when
 * the presenter asks.
 */
package com.vk.auth.init.exchange2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.init.exchange.ExchangeLoginPresenter
import com.vk.auth.init.exchange.ExchangeLoginView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.ui.VkAuthToolbar
import com.vk.core.extensions.getLocationOnScreenRect
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.core.ui.VkAndroidDialog
import kotlin.math.min

class ExchangeLoginFragment2 : LandingFragment<ExchangeLoginPresenter>(), ExchangeLoginView {

    private lateinit var titleToolbar: TextView
    private lateinit var title: TextView
    /**
     * One dialog is reused for both loading and locking. It is created in onViewCreated, so the
     * view callbacks expect it to be set by then.
     */
    private lateinit var dialogHolder: VkAndroidDialog
    private lateinit var userAdapter: ExchangeUserAdapter
    private lateinit var recycler: RecyclerView
    private lateinit var scrollView: NestedScrollView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(view.findViewById<VkAuthToolbar>(R.id.toolbar))
        title = view.findViewById(R.id.exchange_title)
        titleToolbar = view.findViewById(R.id.exchange_title_toolbar)
        recycler = view.findViewById(R.id.exchange_users)
        scrollView = view.findViewById(R.id.scroll_view)
        view.findViewById<LinearLayout>(R.id.linear_layout)

        dialogHolder = VkAndroidDialog(requireContext())

        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, the notifyItemChanged call from updateUser redraws the row
        // without animating it.
        recycler.itemAnimator = null
        userAdapter = ExchangeUserAdapter(object : ExchangeUserAdapter.AdapterCallback {

            override fun onClick(userId: UserItem) {
                presenter.doAuthByUser(userId, AuthStatSender.Element.AVATAR_BUTTON)
            }

            // Deletion does not happen here. It waits on a confirmation dialog whose OK action is
            // a DeleteUserConfirmAction for this user.
            override fun onDelete(userId: UserItem) {
                val title = getString(R.string.vk_auth_exchange_delete_dialog_title)
                val subtitle = getString(R.string.vk_auth_exchange_delete_dialog_subtitle)
                val ok = getString(R.string.vk_ok)
                val cancel = getString(R.string.vk_auth_exchange_delete_dialog_cancel)
                showDialog(
                    title,
                    subtitle,
                    ok,
                    DeleteUserConfirmAction(this@ExchangeLoginFragment2, userId),
                    cancel
                )
            }

            override fun onNewAcc() {
                presenter.onUseAnotherAccountCLick()
            }
        })
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            updateTitleAlpha()
        }
        recycler.adapter = userAdapter

        // The presenter is attached after recycler.adapter is set, because it may call showUsers
        // or updateUser, and both use userAdapter.
        presenter.attachView(this)
        // Sets the starting toolbar-title alpha before any scroll event arrives.
        updateTitleAlpha()
    }

    override fun setUiLocked(lock: Boolean) {
        if (lock) {
            dialogHolder.show()
        } else {
            dialogHolder.dismiss()
        }
    }

    /**
     * Alpha grows with how far the title's top has moved above the toolbar title's bottom,
     * measured in toolbar-title heights. With bottom 200, top 170 and height 60, alpha is 30/60 =
     * 0.5. With top 100 it is 100/60, capped to 1. With the title top at or below 200, alpha is 0.
     */
    private fun updateTitleAlpha() {
        val toolbarPos = titleToolbar.getLocationOnScreenRect()
        val titlePos = title.getLocationOnScreenRect()
        if (titlePos.top < toolbarPos.bottom) {
            val alpha = ((toolbarPos.bottom - titlePos.top) / titleToolbar.height.toFloat())
            titleToolbar.alpha = min(alpha, 1f)
        } else {
            titleToolbar.alpha = 0f
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?) = ExchangeLoginPresenter(savedInstanceState)

    override fun fillLoginAndPassword(login: String, password: String?) {
        super.fillLoginAndPassword(login, password)
    }

    override fun hideLoadingState() {
        dialogHolder.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vk_fragment_exchange_users, container, false)
    }

    override fun selectUser(users: List<UserItem>, selectedIndex: Int) {
        // no-op
    }

    override fun setLoginButtonLocked(lock: Boolean) {
        // no-op
    }

    override fun showLoadingState() {
        dialogHolder.show()
    }

    /**
     * selectedIndex is ignored; the adapter shows the list with the new-account row added at the
     * end.
     */
    override fun showUsers(users: List<UserItem>, selectedIndex: Int) {
        userAdapter.updateUsers(users)
    }

    override fun updateUser(user: UserItem) {
        userAdapter.updateUser(user)
    }
}
