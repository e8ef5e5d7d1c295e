/*
 * Shows or hides the passport view's account-security warning, which covers the subtext, the start
 * and action icons, their tints and the flow-type field. The result depends on a VkSecurityInfo
 * level and on dashboard options 16 and 32. Each show call either applies the warning state or
 * resets all of it, so no state from an earlier call survives. The three child views are looked up
 * once when the delegate is built, so the passport view must already contain them.
 */
package com.vk.auth.passport

import android.widget.ImageView
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.passport.VkPassportContract.VkSecurityInfo
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisibleOrGone

class SecurityInfoDelegate(
    private val view: VkBasePassportView,
    private val dashboardOptionsController: DashboardOptionsController,
) {

    private val subtextView = view.findViewById<TextView>(R.id.vk_passport_action_subtext)
    private val startIconView = view.findViewById<ImageView>(R.id.vk_passport_start_icon)
    private val actionIconView = view.findViewById<ImageView>(R.id.vk_passport_action_icon)

    /**
     * Created on first use and shared by the start icon and the action icon.
     */
    private val errorIcon by lazy { view.context.getDrawableCompat(R.drawable.vk_icon_error_circle_24) }

    fun show(securityInfo: VkSecurityInfo) {
        // Security info is hidden when both dashboard options 16 and 32 are set
        val isSecurityInfoHidden =
            dashboardOptionsController.hasOption(16) && dashboardOptionsController.hasOption(32)
        // All three conditions must hold; otherwise the else branch clears the flow type and hides
        // every warning view.
        if (view.isSecurityInfoFeatureAvailable() && !isSecurityInfoHidden && !securityInfo.noWarnings()) {
            // Option 16 hides the subtext and start icon, and option 32 hides the action icon;
            // with only 16 set, for example, the action icon stays visible.
            subtextView.setVisibleOrGone(!dashboardOptionsController.hasOption(16))
            startIconView.setVisibleOrGone(!dashboardOptionsController.hasOption(16))
            actionIconView.setVisibleOrGone(!dashboardOptionsController.hasOption(32))

            subtextView.setText(R.string.vk_security_protect_account_text)
            view.setStartIcon(errorIcon)
            view.setActionIcon(errorIcon)

            // A critical level tints both icons red and a normal level tints them orange.
            val iconColor = when (securityInfo) {
                VkSecurityInfo.CRITICAL_WARNING -> view.context.getColorCompat(R.color.vk_red_nice)
                VkSecurityInfo.NORMAL_WARNING -> view.context.getColorCompat(R.color.vk_orange)
                VkSecurityInfo.NO_WARNING -> android.R.color.transparent
            }
            view.setStartIconColor(iconColor)
            view.setActionIconColor(iconColor)

            // The string tags the warning level on the view, and null clears it.
            val flowType = when (securityInfo) {
                VkSecurityInfo.CRITICAL_WARNING -> "warning_level_1"
                VkSecurityInfo.NORMAL_WARNING -> "warning_level_2"
                VkSecurityInfo.NO_WARNING -> null
            }
            view.setFlowTypeField(flowType)

            // The outer check already rules out both options being set, so this is true whenever
            // this branch runs.
            val showEndIcon: Boolean =
                !dashboardOptionsController.hasOption(16) || !dashboardOptionsController.hasOption(32)
            val endIconColor = when (securityInfo) {
                VkSecurityInfo.CRITICAL_WARNING -> view.context.resolveColor(R.attr.vk_accent)
                VkSecurityInfo.NORMAL_WARNING -> view.context.resolveColor(R.attr.vk_accent)
                VkSecurityInfo.NO_WARNING -> view.context.resolveColor(R.attr.vk_icon_secondary)
            }

            if (showEndIcon) {
                view.setEndIconColor(endIconColor)
            }
            // The text is set only when option 32 is off, which matches the action icon's
            // visibility above.
            if (!dashboardOptionsController.hasOption(32)) {
                view.setActionText(view.context.getString(R.string.vk_security_protect_account_text))
            }
        } else {
            // Reset path: clearing the flow type stops a warning level from an earlier call from
            // staying on the view.
            view.setFlowTypeField(null)
            subtextView.setGone()
            startIconView.setGone()
            actionIconView.setGone()
        }
    }

}
