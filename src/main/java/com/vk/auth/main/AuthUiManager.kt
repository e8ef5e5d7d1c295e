package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.vk.internal.core.ui.search.BaseVkSearchView

/** How the host app dresses the auth screens: logos, toolbar picture, phone picker, search field. */
interface AuthUiManager {
    fun updateLandingLogo(logoView: ImageView)
    fun getToolbarPicture(context: Context): Drawable?
    fun hideLoginPasswordToolbarPicture(context: Context): Boolean
    fun hideCountryFieldOnEnterPhone(): Boolean
    fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager?
    fun createCountriesSearchView(context: Context): BaseVkSearchView
}
