/*
 * Login design used when BuildVariantHelper reports the Vk variant: it tints picture_background
 * and the status bar with the bg color and chooses the login fragment from the launching intent
 * and the remote configuration. Intent extras take priority over the configuration.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.authorizesdk.presentation.vkauth.VkMainLoginScreenFragmentSDK
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.BackgroundFromNetworkSetter
import ru.pelraro.ui.auth.universal.VkExternalLoginScreenFragment
import ru.pelraro.ui.auth.universal.VkMainLoginScreenFragment
import ru.pelraro.ui.utils.StatusBarUtils
import ru.pelraro.uikit.drawable.BackgroundTheme

class VkAuthActivityDesign(private val activity: Activity) : AuthActivityDesign {

    override val layout: Int
        get() = R.layout.login_activity_vk

    override fun initialize() {
        val backgroundLayout = activity.findViewById<View>(R.id.picture_background)
        BackgroundFromNetworkSetter.initScreenBackground(activity)
        val background = ContextCompat.getColor(activity, R.color.bg)
        // The same color goes to the background tint and the status bar, so the bar matches the
        // screen.
        backgroundLayout.backgroundTintList = ColorStateList.valueOf(background)
        StatusBarUtils.applyStatusBarColor(activity, background)
    }

    override fun applyTheme(theme: BackgroundTheme) {}

    override fun createScreenFragment(): Fragment {
        // An external login extra or a relogin flag always gives VkExternalLoginScreenFragment,
        // even when SDK login is enabled. Only without them is the SDK fragment considered, with
        // VkMainLoginScreenFragment as the fallback.
        val needNotToShowVkAuthLoginSdk = hasExternalLoginExtra() || isExternalRelogin()
        return if (needNotToShowVkAuthLoginSdk) {
            VkExternalLoginScreenFragment()
        } else if (isSdkLoginEnabled()) {
            // The SDK fragment receives the configuration's multi-account flag as its argument.
            val singleAccountInfo = ConfigurationRepository.from(activity)
                .configuration
                .isMultiAccountEnabled
            VkMainLoginScreenFragmentSDK.newInstance(singleAccountInfo)
        } else {
            VkMainLoginScreenFragment()
        }

    }

    private fun hasExternalLoginExtra(): Boolean {
        val intent = activity.intent
        // Missing extras give null. A missing key gives the empty default, which fails isNotBlank.
        // Only the two listed values return true.
        val externalMode = intent.extras
            ?.getString("extra_from_show_external_vk_login", "")
        return externalMode != null &&
            externalMode.isNotBlank() &&
            (externalMode == "value_need_show_external_vk_login_from_add" ||
                externalMode == "value_need_show_external_vk_login_from_login")
    }

    /**
     * Null extras or a missing key both give false.
     */
    private fun isExternalRelogin() = activity.intent.extras
        ?.getBoolean("extra_external_relogin")
        ?: false

    /**
     * The SDK screen requires both the new auth SDK switch and its main login fragment switch.
     */
    private fun isSdkLoginEnabled() = ConfigurationRepository.from(activity.applicationContext)
        .configuration.newAuthSdkConfig.run { isEnabled && isVkMainLoginScreenFragmentSdkEnabled }
}
