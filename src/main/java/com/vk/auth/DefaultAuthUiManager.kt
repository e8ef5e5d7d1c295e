/*
 * Supplies neutral defaults for every AuthUiManager hook: the landing logo is left unchanged, no
 * toolbar picture is supplied, neither the toolbar picture nor the country field is hidden, no
 * phone selector manager is created, and country search uses a plain BaseVkSearchView. The class
 * is open, so a subclass can override only the hooks it needs.
 */
package com.vk.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.VkPhoneSelectorManager
import com.vk.internal.core.ui.search.BaseVkSearchView

open class DefaultAuthUiManager : AuthUiManager {

    override fun updateLandingLogo(logoView: ImageView) {
        // Do nothing
    }

    override fun getToolbarPicture(context: Context): Drawable? {
        return null
    }

    override fun hideLoginPasswordToolbarPicture(context: Context): Boolean {
        return false
    }

    override fun hideCountryFieldOnEnterPhone(): Boolean {
        return false
    }

    override fun createPhoneSelectorManager(
        fragment: Fragment
    ): VkPhoneSelectorManager? {
        return null
    }

    override fun createCountriesSearchView(context: Context): BaseVkSearchView {
        // Each call constructs a new view bound to the given context rather than reusing one.
        return BaseVkSearchView(context)
    }
}
