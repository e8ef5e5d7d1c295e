/*
 * Renders old-style passport data into a VkBasePassportView. setupView copies a
 * PassportCustomization onto the view, and showData passes the profile to a
 * PassportUserInformationDelegate, which fills the avatar, title and subtitle. The presenter is
 * ignored, and a dashboard option change only calls view.update with both arguments false. Apart
 * from that helper, the delegate keeps no state.
 */
package com.vk.auth.passport

import android.content.Context
import android.view.View
import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.ui.shimmer.Shimmer

internal class OldPassportDelegate(
        private val view: VkBasePassportView,
        avatarController: VKImageController<out View>
) : PassportDelegate<VkPassportContract.PassportData.OldPassport> {

    private val userInformationDelegate = PassportUserInformationDelegate(view, avatarController)

    /**
     * Keeps the shared shimmer defaults from PassportDelegate and changes only the base color,
     * setting it to the theme's vk_content_tint_background.
     */
    override fun createShimmer(context: Context): Shimmer.ColorHighlightBuilder {
        return super.createShimmer(context)
                .setBaseColor(context.resolveColor(R.attr.vk_content_tint_background))
    }

    override fun setPresenter(presenter: VkPassportContract.Presenter) {
        // Nothing
    }

    override fun setupView(passportCustomization: VkBasePassportView.PassportCustomization) {
        // Font families and the action background are applied only when they are non-null, so a
        // null leaves the view's current value in place.
        passportCustomization.titleFontFamily?.let {
            view.setTitleFontFamily(it)
        }
        passportCustomization.subtitleFontFamily?.let {
            view.setSubtitleFontFamily(it)
        }
        passportCustomization.actionFontFamily?.let {
            view.setActionFontFamily(it)
        }
        // Sizes, colors and margins are applied with no check, so each of these values always
        // overwrites what the view already has.
        view.setTitleFontSize(passportCustomization.titleFontSize)
        view.setSubtitleFontSize(passportCustomization.subtitleFontSize)
        view.setActionFontSize(passportCustomization.actionFontSize)
        view.setTitleTextColor(passportCustomization.titleTextColor)
        view.setSubtitleTextColor(passportCustomization.subtitleTextColor)
        view.setActionTextColor(passportCustomization.actionTextColor)
        view.setAvatarSize(passportCustomization.avatarSize)
        view.setAvatarMarginEnd(passportCustomization.avatarMarginEnd)
        view.setSubtitleMarginTop(passportCustomization.subtitleMarginTop)
        view.setActionMarginTop(passportCustomization.actionMarginTop)
        view.setContainerMarginSide(passportCustomization.containerMarginSide)
        view.setContainerMarginTopBottom(passportCustomization.containerMarginTopBottom)
        view.setActionBgPadding(passportCustomization.actionBgPadding)
        passportCustomization.actionBg?.let {
            view.setActionBackground(it)
        }
        view.setSubtitleLoadingMarginTop(passportCustomization.subtitleLoadingMarginTop)
        view.setActionLoadingMarginTop(passportCustomization.actionLoadingMarginTop)

        view.setEndIcon(passportCustomization.endIcon)
        // A color of 0 counts as unset, so the icon keeps its existing tint.
        if (passportCustomization.endIconColor != 0) {
            view.setEndIconColor(passportCustomization.endIconColor)
        }
    }

    override fun showData(data: VkPassportContract.PassportData.OldPassport) {
        userInformationDelegate.showData(data.profile)
    }

    /**
     * The dashboard options and customization are ignored; the view is only refreshed.
     */
    override fun changeDashboardOptions(dashboardOptions: Int, passportCustomization: VkBasePassportView.PassportCustomization) {
        view.update(false, false)
    }
}
