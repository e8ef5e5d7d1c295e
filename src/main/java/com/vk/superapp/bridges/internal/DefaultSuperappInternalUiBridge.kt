package com.vk.superapp.bridges.internal

import com.vk.superapp.bridges.SuperappUiDesignBridge

/** Uses the system's light or dark material theme. */
public class DefaultSuperappInternalUiBridge : SuperappInternalUiBridge {
    override fun getSakTheme(uiDesign: SuperappUiDesignBridge): Int =
        if (uiDesign.isDarkThemeActive()) android.R.style.Theme_Material_NoActionBar
        else android.R.style.Theme_Material_Light_NoActionBar
}
