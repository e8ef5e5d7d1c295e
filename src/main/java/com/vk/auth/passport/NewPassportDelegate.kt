/*
 * Binds the new-style passport header (avatar, title, subtitle, action, VK Pay and VK Combo tiles,
 * security info) to a NewPassport result, hiding parts according to a dashboard option bitmask.
 * setupView shapes the loading placeholders and container background, and showData fills and shows
 * the real views once data arrives. changeDashboardOptions stores a new mask, re-runs setupView
 * and asks the presenter to reload, so that showData is later run against the same mask. Both icon
 * boxes share one outline provider that rounds only their right corners, and showData decides
 * which of them actually clips.
 */
package com.vk.auth.passport

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.passport.VkPassportContract.PassportData.NewPassport
import com.vk.auth.passport.VkPassportContract.Presenter
import com.vk.auth.passport.VkPassportContract.VkComboDashboard.HasSubscription
import com.vk.auth.passport.VkPassportContract.VkComboDashboard.Hide
import com.vk.auth.passport.VkPassportContract.VkConnectDashboard
import com.vk.auth.passport.VkPassportContract.VkPayDashboard.BindCard
import com.vk.auth.passport.VkPassportContract.VkPayDashboard.HasCard
import com.vk.auth.passport.VkPassportContract.VkPayDashboard.NoVkPay
import com.vk.auth.passport.VkPassportContract.VkPayDashboard.Open
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setLayoutHeight
import com.vk.core.extensions.setMarginStart
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.ui.shimmer.Shimmer

/**
 * Every view reference is looked up once at construction, so the layout must already contain all
 * these ids; a missing id only fails later, when the field is first used.
 */
internal class NewPassportDelegate(
    private val view: VkBasePassportView,
    private val avatarController: VKImageController<out View>,
    private val dashboardOptionsController: DashboardOptionsController
) : PassportDelegate<NewPassport> {

    private val container = view.findViewById<LinearLayout>(R.id.vk_passport_container)
    private val titleView = view.findViewById<TextView>(R.id.vk_passport_title)
    private val subtitleView = view.findViewById<TextView>(R.id.vk_passport_subtitle)
    private val actionView = view.findViewById<TextView>(R.id.vk_passport_action)
    private val endIconView = view.findViewById<ImageView>(R.id.vk_passport_end_icon)
    private val vkComboCaptionView = view.findViewById<TextView>(R.id.vk_dashboard_vkcombo_caption)
    private val vkComboTextView = view.findViewById<TextView>(R.id.vk_dashboard_vkcombo_text)
    private val vkPayCaptionView = view.findViewById<TextView>(R.id.vk_dashboard_vkpay_caption)
    private val vkPayTextView = view.findViewById<TextView>(R.id.vk_dashboard_vkpay_text)
    private val vkPayIconBox = view.findViewById<View>(R.id.vk_dashboard_vkpay_icon_box)
    private val vkpayComboContainer = view.findViewById<View>(R.id.vk_passport_vkpay_combo_container)
    private val containerSeparator = view.findViewById<View>(R.id.vk_passport_container_separator)
    private val vkpayContainer = view.findViewById<View>(R.id.vk_passport_vkpay_container)
    private val vkComboContainer = view.findViewById<View>(R.id.vk_passport_vkcombo_container)
    private val vkComboIconBox = view.findViewById<View>(R.id.vk_dashboard_vkcombo_icon_box)
    private val vkpayComboSeparator = view.findViewById<View>(R.id.vk_passport_vkpay_combo_separator)

    private val loadingTitle = view.findViewById<View>(R.id.vk_passport_loading_title)
    private val loadingSubtitle = view.findViewById<View>(R.id.vk_passport_loading_subtitle)
    private val loadingAvatar = view.findViewById<View>(R.id.vk_passport_loading_avatar)
    private val loadingAction = view.findViewById<View>(R.id.vk_passport_loading_action)
    private val loadingEndIcon = view.findViewById<ImageView>(R.id.vk_passport_loading_end_icon)
    private val loadingVkPayCombo = view.findViewById<View>(R.id.vk_passport_loading_vkpay_combo)
    private val loadingVkPayComboSeparator = view.findViewById<View>(R.id.vk_passport_loading_vkpay_combo_separator)

    private val passportUserInformationDelegate = PassportUserInformationDelegate(view, avatarController)
    /**
     * Created lazily, so SecurityInfoDelegate is only built on the first showData call.
     */
    private val securityInfoDelegate by lazy {
        SecurityInfoDelegate(view, dashboardOptionsController)
    }

    /**
     * Stays null until setPresenter runs, and until then changeDashboardOptions skips the reload.
     */
    private var presenter: Presenter? = null

    /**
     * Order matters: the mask is stored first so setupView reads the new options, and only then is
     * a reload requested, whose data showData will lay out with that same mask.
     */
    override fun changeDashboardOptions(
        dashboardOptions: Int,
        passportCustomization: VkBasePassportView.PassportCustomization
    ) {
        dashboardOptionsController.setDashboardOptions(dashboardOptions)
        setupView(passportCustomization = passportCustomization)
        presenter?.reload(true, false)
    }

    /**
     * Keeps the base builder from PassportDelegate and only overrides the base colour with the
     * hover attribute and the base alpha with 0.08.
     */
    override fun createShimmer(context: Context): Shimmer.ColorHighlightBuilder = super.createShimmer(context)
        .setBaseColor(resolveColor(context, R.attr.vk_background_hover))
        .setBaseAlpha(0.08f)

    /**
     * A set option bit hides the matching loading placeholder; a clear bit shows it, so the
     * skeleton mirrors the parts showData will display.
     */
    override fun setupView(passportCustomization: VkBasePassportView.PassportCustomization) {
        if (dashboardOptionsController.hasOption(AVATAR_VALUE)) {
            loadingAvatar.setGone()
        } else {
            loadingAvatar.setVisible()
        }
        if (dashboardOptionsController.hasOption(TITLE_VALUE)) {
            loadingTitle.setGone()
        } else {
            loadingTitle.setVisible()
        }
        if (dashboardOptionsController.hasOption(SUBTITLE_VALUE)) {
            loadingSubtitle.setGone()
        } else {
            loadingSubtitle.setVisible()
        }

        // The tile row is always hidden while loading and is only made visible again by showData
        // when the VKPAY_COMBO bit is clear.
        vkpayComboContainer.setGone()
        // With tiles disabled the container stands alone and gets a ripple rounded on every side;
        // otherwise it gets top corners only and a separator, since the tile row sits below it.
        if (dashboardOptionsController.hasOption(VKPAY_COMBO_VALUE)) {
            container.background = view.context.getDrawableCompat(R.drawable.vk_profile_dashboard_passport_ripple)

            loadingVkPayCombo.setGone()
            loadingVkPayComboSeparator.setGone()
            containerSeparator.setGone()
        } else {
            container.background = view.context.getDrawableCompat(R.drawable.vk_profile_dashboard_passport_ripple_top_corners)

            loadingVkPayCombo.setVisible()
            loadingVkPayComboSeparator.setVisible()
            containerSeparator.setVisible()
        }
        // ALL_OPTIONS_DISABLED_VALUE is the combined mask 63 (bits 1, 2, 4, 8, 16, 32), and the
        // compact state uses a taller 18sp action placeholder, a 4dp start margin and an
        // accent-tinted end icon instead of 12sp, 0dp and a secondary tint.
        if (dashboardOptionsController.hasOption(ALL_OPTIONS_DISABLED_VALUE)) {
            loadingAction.setLayoutHeight(Screen.sp(18))
            loadingEndIcon.imageTintList = ColorStateList.valueOf(resolveColor(view.context, R.attr.vk_accent))
            loadingAction.setMarginStart(Screen.dp(4))
        } else {
            loadingAction.setLayoutHeight(Screen.sp(12))
            loadingEndIcon.imageTintList = ColorStateList.valueOf(resolveColor(view.context, R.attr.vk_icon_secondary))
            loadingAction.setMarginStart(Screen.dp(0))
        }

        view.setActionText(passportCustomization.actionText, passportCustomization.actionTextShort)
        view.setContainerMarginSide(passportCustomization.containerMarginSide)
        view.setEndIcon(passportCustomization.endIcon)
        // A zero colour counts as not customised, so the end icon keeps whatever tint it already
        // has.
        if (passportCustomization.endIconColor != 0) {
            view.setEndIconColor(passportCustomization.endIconColor)
        }
    }

    /**
     * Only the WithProfile variant forwards profile data to the user-information delegate; any
     * other VkConnect variant does not update those views here.
     */
    override fun showData(data: NewPassport) {
        val vkConnect = data.data.vkConnect
        when (vkConnect) {
            is VkConnectDashboard.WithProfile -> passportUserInformationDelegate.showData(vkConnect.profileData)
        }

        if (dashboardOptionsController.hasOption(AVATAR_VALUE)) {
            avatarController.view.setGone()
        } else {
            avatarController.view.setVisible()
        }
        if (dashboardOptionsController.hasOption(TITLE_VALUE)) {
            titleView.setGone()
        } else {
            titleView.setVisible()
        }
        if (dashboardOptionsController.hasOption(SUBTITLE_VALUE)) {
            subtitleView.setGone()
        } else {
            subtitleView.setVisible()
        }

        // Mirrors setupView for the real views: the VKPAY_COMBO bit hides the whole tile row along
        // with both icon boxes.
        if (dashboardOptionsController.hasOption(VKPAY_COMBO_VALUE)) {
            vkpayComboContainer.setGone()
            vkPayIconBox.setGone()
            vkComboIconBox.setGone()
        } else {
            vkpayComboContainer.setVisible()
            vkPayIconBox.setVisible()
            vkComboIconBox.setVisible()
        }
        // Both branches set a 14sp action text and differ only in tint and margins; the compact
        // state adds small top and start margins, while the regular state pulls the bottom in by
        // 2dp.
        if (dashboardOptionsController.hasOption(ALL_OPTIONS_DISABLED_VALUE)) {
            endIconView.imageTintList = ColorStateList.valueOf(resolveColor(view.context, R.attr.vk_accent))
            actionView.setTextSize(14f)
            actionView.setMargins(Screen.dp(2), Screen.dp(3), 0, Screen.dp(2.5f))
        } else {
            endIconView.imageTintList = ColorStateList.valueOf(resolveColor(view.context, R.attr.vk_icon_secondary))
            actionView.setTextSize(14f)
            actionView.setMargins(0, 0, 0, Screen.dp(-2.0f))
        }

        val vkCombo = data.data.vkCombo
        // Any variant other than Hide shows the Combo tile. With the Combo tile shown, VK Pay is
        // the left tile, so it gets a left-corner ripple and the Combo icon box, now at the right
        // edge, clips; without it, VK Pay spans the row, takes both corners and clips its own icon
        // box.
        val hasVkCombo = vkCombo !is Hide
        val vkPayContainerBackground =
            if (hasVkCombo) R.drawable.vk_profile_dashboard_vkpay_ripple_left_corner
            else R.drawable.vk_profile_dashboard_vkpay_ripple_left_right_corners
        vkComboIconBox.clipToOutline = hasVkCombo
        vkPayIconBox.clipToOutline = !hasVkCombo
        vkpayContainer.setBackgroundResource(vkPayContainerBackground)
        vkComboContainer.setVisibleOrGone(hasVkCombo)
        vkComboIconBox.setVisibleOrGone(hasVkCombo)
        vkpayComboSeparator.setVisibleOrGone(hasVkCombo)
        vkComboCaptionView.text = view.context.getString(R.string.vk_profile_dashboard_vkcombo_caption)
        vkComboTextView.text = vkCombo.text
        // A new listener bound to the current vkCombo variant replaces the previous one on each
        // call, passing an 800 ms lock value.
        vkComboContainer.setOnClickListenerWithLock(
            800L,
            VkComboClickListener(this, vkCombo)
        )
        // Only HasSubscription changes the Combo text colour here; other variants keep whatever
        // colour the text already has.
        if (vkCombo is HasSubscription) {
            VkThemeHelperBase.setDynamicTextColor(vkComboTextView, R.attr.vk_text_primary)
        }

        val vkpay = data.data.vkpay
        vkPayCaptionView.text = view.context.getString(R.string.vk_profile_dashboard_vkpay_caption)
        vkPayTextView.text = vkpay.text
        // BindCard and NoVkPay clear the card icon and its padding. Open clears the icon but
        // leaves the padding as it was, which has no visible effect while there is no drawable.
        if (vkpay is BindCard || vkpay is NoVkPay) {
            vkPayTextView.compoundDrawablePadding = 0
            vkPayTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            VkThemeHelperBase.setDynamicTextColor(vkPayTextView, R.attr.vk_accent)
        } else if (vkpay is Open) {
            vkPayTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            VkThemeHelperBase.setDynamicTextColor(vkPayTextView, R.attr.vk_accent)
        } else if (vkpay is HasCard) {
            vkPayTextView.compoundDrawablePadding = Screen.dp(4)
            vkPayTextView.setCompoundDrawablesWithIntrinsicBounds(
                getDrawableWithTintWithAttrRes(vkPayTextView.context, R.drawable.vk_icon_payment_card_outline_16, R.attr.vk_icon_secondary),
                null,
                null,
                null
            )
            VkThemeHelperBase.setDynamicTextColor(vkPayTextView, R.attr.vk_text_primary)
        }
        vkpayContainer.setOnClickListenerWithLock(
            800L,
            VkPayClickListener(this, vkpay)
        )

        // This first use creates the lazy security delegate.
        securityInfoDelegate.show(data.data.vkSecurityInfo)

        // Called last, after every view has been filled, so the host sees the finished layout.
        view.onDataShowed()
    }

    override fun setPresenter(presenter: Presenter) {
        this.presenter = presenter
    }

    /**
     * One provider instance serves both icon boxes; it only takes effect on a box whose
     * clipToOutline flag showData turns on.
     */
    init {
        // Shifts the left edge out of bounds so only the right corners appear rounded
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null && outline != null) {
                    // The rect starts at minus the radius, so the rounded left corners fall
                    // outside the view and only the right ones show. For example, 12dp at density
                    // 2 gives 24px, and the rect spans from -24 to the view width.
                    outline.setRoundRect(
                        -cornerRadius.toInt(),
                        0,
                        view.width,
                        view.height,
                        cornerRadius
                    )
                }
            }
        }
        vkComboIconBox.outlineProvider = outlineProvider
        vkPayIconBox.outlineProvider = outlineProvider
    }

    companion object {
        /**
         * Converted once when the class loads, using the density that Screen reports at that time.
         */
        private val cornerRadius = Screen.dpFloat(12f)

        /**
         * Each constant is a single bit of the mask passed to DashboardOptionsController: 1, 2, 4,
         * 8, then 32 and 16 for the two security flags.
         */
        const val AVATAR_VALUE = 1 shl 0
        const val TITLE_VALUE = 1 shl 1
        const val SUBTITLE_VALUE = 1 shl 2
        const val VKPAY_COMBO_VALUE = 1 shl 3
        const val SECURITY_ACTION_DISABLED_VALUE = 1 shl 5
        const val SECURITY_ACTION_SUBTEXT_START_ICON_DISABLED_VALUE = 1 shl 4
        const val ALL_OPTIONS_DISABLED_VALUE =
            AVATAR_VALUE or TITLE_VALUE or SUBTITLE_VALUE or VKPAY_COMBO_VALUE or
                SECURITY_ACTION_SUBTEXT_START_ICON_DISABLED_VALUE or SECURITY_ACTION_DISABLED_VALUE
    }
}
