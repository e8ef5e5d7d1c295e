/*
 * Renders one account row of the switcher list and turns a tap on the row into
 * callback.onUserClick with that account's userId. bind takes the user and whether it is the
 * active account. It sets the name and avatar for every user. It then branches on the
 * MultiAccountUser subtype to choose the info text and the avatar's selection icon, and to decide
 * whether the counter, chevron or delete button is shown. The counter value is read through
 * MultiAccountInfoProvider.config.counterGetter each time a row is bound.
 */
package com.vk.auth.multiaccount

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.ui.AuthExchangeUserControlView
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible

/**
 * Inflates its row layout into parent without attaching it, as RecyclerView requires, and keeps
 * the adapter callback for routing row taps.
 */
internal class MultiAccountSwitcherUserViewHolder(
    parent: ViewGroup,
    private val callback: AdapterCallback
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_multiaccount_switcher_user_item, parent, false)), SwipableViewHolder {

    private val context = itemView.context
    private val avatarView: AuthExchangeUserControlView = itemView.findViewById(R.id.user_avatar)
    private val nameView: TextView = itemView.findViewById(R.id.user_name)
    private val infoView: TextView = itemView.findViewById(R.id.user_info)
    private val deleteButton: View = itemView.findViewById(R.id.delete)
    private val chevronView: View = itemView.findViewById(R.id.shevron)
    private val counterView: TextView = itemView.findViewById(R.id.counter)
    private val itemLayout: View = itemView.findViewById(R.id.user_item_layout)

    /**
     * Suppressed because the counter number is set as text through toString rather than through a
     * resource string.
     */
    @SuppressLint("SetTextI18n")
    fun bind(user: MultiAccountUser, isActive: Boolean) {
        nameView.text = user.data.name
        avatarView.load(user.data.avatar)
        avatarView.setNotificationsIconVisible(false)
        // The listener is replaced on every bind, so a recycled row always reports the user it was
        // last bound to.
        itemLayout.setOnClickListener { handleUserClick(user, it) }

        // Fetched for every user type, but only the Normal branch displays it.
        val counter = MultiAccountInfoProvider.config.counterGetter.invoke(user.data.userId)
        when (user) {
            is MultiAccountUser.Normal -> {
                // Falls back to email when phone is null; if both are null, the TextView is given
                // null and shows nothing.
                infoView.text = user.data.phone ?: user.data.email
                counterView.text = counter.toString()
                // Shown whatever the number is, including zero.
                counterView.setVisible()
                avatarView.setSelectionVisible(isActive)
                // An inactive row gets a gray counter only when the config limits pushes to the
                // active user; otherwise the tint is left untouched.
                if (!isActive && MultiAccountInfoProvider.config.isActiveUserPushesOnly) {
                    counterView.background.setTint(context.getColorCompat(R.color.vk_steel_gray_150))
                }
            }
            is MultiAccountUser.ValidationRequired -> {
                infoView.text = context.getString(R.string.vk_multiaccount_user_validation_required)
                avatarView.setSelectionIcon(
                    R.drawable.vk_icon_error_circle_24,
                    context.resolveColor(R.attr.vk_dynamic_orange)
                )
                // Validation-required rows always show the selection badge, here as an orange
                // error icon, regardless of isActive.
                avatarView.setSelectionVisible(true)
            }
            is MultiAccountUser.Deleted -> {
                // A Deleted user handles only Date and Never; any other RestoreAvailableTime, such
                // as Now, makes error throw IllegalStateException during bind.
                when (val availableTime = user.availableTime) {
                    is RestoreAvailableTime.Date -> {
                        infoView.text = context.getString(R.string.vk_multiaccount_user_deleted, availableTime.date.toString())
                    }
                    RestoreAvailableTime.Never -> {
                        infoView.text = context.getString(R.string.vk_multiaccount_user_deleted_forever)
                        // When restore is never possible, the delete button takes the chevron's
                        // place.
                        chevronView.setGone()
                        deleteButton.setVisible()
                    }
                    else -> {
                        error("MultiAccountUser.Deleted can't have other states!")
                    }
                }
                avatarView.setSelectionIcon(
                    R.drawable.vk_icon_clear_20,
                    context.resolveColor(R.attr.vk_button_secondary_destructive_foreground)
                )
                avatarView.setSelectionVisible(true)
            }
            is MultiAccountUser.Banned -> {
                // Banned has a message for each of Date, Now and Never; Never also swaps the
                // chevron for the delete button, as Deleted does.
                when (val availableTime = user.availableTime) {
                    is RestoreAvailableTime.Date -> {
                        infoView.text = context.getString(R.string.vk_multiaccount_user_banned, availableTime.date.toString())
                    }
                    RestoreAvailableTime.Now -> {
                        infoView.text = context.getString(R.string.vk_multiaccount_user_banned_now)
                    }
                    RestoreAvailableTime.Never -> {
                        infoView.text = context.getString(R.string.vk_multiaccount_user_banned_forever)
                        chevronView.setGone()
                        deleteButton.setVisible()
                    }
                }
                avatarView.setSelectionIcon(
                    R.drawable.vk_icon_clear_20,
                    context.resolveColor(R.attr.vk_button_secondary_destructive_foreground)
                )
                avatarView.setSelectionVisible(true)
            }
        }
    }

    /**
     * Forwards the id, which MultiAccountSwitcherView passes to presenter.onAccountClick.
     */
    private fun handleUserClick(user: MultiAccountUser, view: View) {
        callback.onUserClick(user.data.userId)
    }
}
