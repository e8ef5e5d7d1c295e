/*
 * Shows the multi-account switcher as a FrameLayout holding one vertical RecyclerView, and acts as
 * the View side of MultiAccountSwitcherContract. Its init builds the recycler, fills the adapter
 * from MultiAccountInfoProvider.provideSwitcherInfo(), attaches a swipe helper and then attaches
 * itself to a new presenter. Add, delete and row clicks flow from the shared callback to presenter
 * methods. The presenter sends new info back through onInfoUpdated to the adapter.
 */
package com.vk.auth.multiaccount

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.dto.common.id.UserId
import com.vk.superapp.utils.styledSak

class MultiAccountSwitcherView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx.styledSak(), attrs, defStyleAttr), MultiAccountSwitcherContract.View {

    private val presenter = MultiAccountSwitcherPresenter()
    private val adapter: MultiAccountSwitcherAdapter

    init {
        // A single callback object is shared by the adapter and the swipe helper, so both report
        // to the same presenter.
        val adapterCallback = object : AdapterCallback {
            override fun onAddUserClick() {
                presenter.onAddAccountClick()
            }

            override fun onDeleteUserClick(userId: UserId) {
                presenter.onLogoutClick(userId)
            }

            override fun onUserClick(userId: UserId) {
                presenter.onAccountClick(userId)
            }
        }
        // The switcher's own attrs and defStyleAttr are passed on, so XML attributes set on the
        // switcher also reach the recycler.
        val recycler = RecyclerView(context, attrs, defStyleAttr)
        recycler.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val info = MultiAccountInfoProvider.provideSwitcherInfo()
        adapter = MultiAccountSwitcherAdapter(info, adapterCallback)
        recycler.adapter = adapter
        // Disabled so that an enclosing scrolling parent takes the scroll instead of the list.
        recycler.isNestedScrollingEnabled = false

        val touchHelper = MultiAccountTouchHelper(context, adapterCallback)
        ItemTouchHelper(touchHelper).attachToRecyclerView(recycler)

        addView(recycler)

        // Called last, after adapter is assigned, so if the presenter calls onInfoUpdated while
        // attaching, the adapter is already there.
        presenter.attachView(this)
    }

    override fun onInfoUpdated(info: MultiAccountSwitcherInfo) {
        adapter.onInfoUpdated(info)
    }

    override fun showDebugToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
