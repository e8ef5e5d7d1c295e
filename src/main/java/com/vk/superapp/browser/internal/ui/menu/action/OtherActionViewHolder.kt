/*
 * Binds one OtherActions menu entry to a row that shows its text and tinted icon, and whose click
 * reports the bound action to the MenuClickListener. When the entry asks for a hint and the
 * feature flag for its badge or profile action is on, bind registers a layout callback. The first
 * time that callback runs in this holder, it waits SHOW_HINT_DELAY milliseconds and then passes
 * the icon's on-screen rectangle to MenuOnboarding.showHint.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setPaddingTop
import com.vk.core.util.Screen
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.menu.action.ActionMenuItem.OtherActions
import com.vk.superapp.utils.DrawableHelper

internal class OtherActionViewHolder(
    private val listener: MenuClickListener,
    private val onboarding: MenuOnboarding,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.vk_action_menu_other_action_item, parent, false)
) {

    private val descriptionView = itemView.findViewById<TextView>(R.id.description)
    private val iconView = itemView.findViewById<ImageView>(R.id.icon)

    /**
     * Null until the first bind; the click handler reads it when the click happens, so a click
     * before any bind does nothing.
     */
    private var boundAction: OtherAction? = null

    /**
     * Set on the first layout after a qualifying bind and never reset, so this holder schedules at
     * most one hint however often it is rebound.
     */
    private var hintShown = false

    init {
        itemView.setOnClickListenerWithLock {
            boundAction?.let(listener::onOtherActionClicked)
        }
        val context = itemView.context
        itemView.background = DrawableHelper.createRippleDrawable(
            context = context,
            backgroundColorAttr = 0,
            cornerRadius = Screen.dpFloat(8f)
        )
        if (listener.canShowAppRecommendations) {
            itemView.setPaddingTop(Screen.dp(4))
        }
    }

    fun bind(actions: OtherActions) {
        val action = actions.action
        if (actions.showHint) {
            val isBadgeAction = action == OtherAction.ALLOW_BADGES || action == OtherAction.DISALLOW_BADGES
            val isBadgeAvailableFlag = superappBrowserFeatures?.showBadgesHint?.isFeatureAvailable() == true
            val isProfileAction = action == OtherAction.ADD_TO_PROFILE || action == OtherAction.REMOVE_FROM_PROFILE
            val isProfileAvailableFlag = superappBrowserFeatures?.addToProfileShowHint?.isFeatureAvailable() == true
            // Since && binds tighter than ||, this reads as (badge action and badge flag) or
            // (profile action and profile flag).
            if (isBadgeAction && isBadgeAvailableFlag || isProfileAction && isProfileAvailableFlag) {
                itemView.doOnEachLayout {
                    if (!hintShown) {
                        hintShown = true
                        // The icon's global rectangle is read when the delayed runnable runs, 400
                        // ms after that first layout pass, not when the callback is registered.
                        itemView.postDelayed({
                            val location = Rect()
                            iconView.getGlobalVisibleRect(location)
                            onboarding.showHint(action, location)
                        }, SHOW_HINT_DELAY)
                    }
                }
            }
        }
        boundAction = action
        descriptionView.setText(action.textId)
        iconView.setImageResource(action.iconId)
        iconView.setColorFilter(itemView.context.resolveColor(action.iconColor))
    }

    companion object {

        private const val SHOW_HINT_DELAY = 400L

    }

}
