package com.vk.superapp.bridges

import android.content.res.Configuration
import android.content.res.Resources

/** Follows the system's night mode. */
class DefaultSuperappUiDesignBridge : SuperappUiDesignBridge {
    override fun isDarkThemeActive(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
