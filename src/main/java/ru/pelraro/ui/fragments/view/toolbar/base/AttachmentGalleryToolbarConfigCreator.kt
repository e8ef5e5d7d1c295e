/*
 * Picks the gallery toolbar theme from the image flag: images get ImageLeelooToolbarConfig,
 * everything else UnknownLeelooToolbarConfig.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

class AttachmentGalleryToolbarConfigCreator(private val mAppContext: Context, private val isImage: Boolean) :
    ToolbarConfigurationCreator {

    /**
     * Builds a new configuration on every call.
     */
    fun createConfiguration(): ThemeToolbarConfiguration = if (isImage) {
        ImageLeelooToolbarConfig(mAppContext)
    } else {
        UnknownLeelooToolbarConfig(mAppContext)
    }
}
