/*
 * Toolbar theme for non-image gallery attachments that swaps in the locked image menu and keeps
 * every inherited colour.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import androidx.annotation.MenuRes
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeLeelooToolbarConfiguration

class UnknownLeelooToolbarConfig(appContext: Context) : ThemeLeelooToolbarConfiguration(appContext) {

    @MenuRes
    override fun getAttachmentsGalleryImageMenu(): Int {
        return R.menu.leeloo_attachments_gallery_image_locked
    }
}
