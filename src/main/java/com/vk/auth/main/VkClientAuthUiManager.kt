/*
 * Adapts DefaultAuthUiManager to the VK client. The toolbar picture comes from
 * VkConnectToolbarUtils, and both the landing logo and the country field on phone entry are
 * hidden. A phone selector manager is created only when enablePhoneSelector was set at
 * construction. The flag and uiInfo are fixed for the manager's lifetime.
 */
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.extensions.setGone

open class VkClientAuthUiManager(
    val uiInfo: VkClientUiInfo,
    private val enablePhoneSelector: Boolean
) : DefaultAuthUiManager() {

    override fun getToolbarPicture(context: Context): Drawable? {
        return VkConnectToolbarUtils.getToolbarPicture(context)
    }

    override fun hideCountryFieldOnEnterPhone(): Boolean = true

    override fun updateLandingLogo(logoView: ImageView) {
        logoView.setGone()
    }

    override fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager? {
        // Each call creates a new VkGooglePhoneSelectorManager bound to the given fragment.
        return if (enablePhoneSelector) {
            VkGooglePhoneSelectorManager(fragment)
        } else {
            null
        }
    }
}
