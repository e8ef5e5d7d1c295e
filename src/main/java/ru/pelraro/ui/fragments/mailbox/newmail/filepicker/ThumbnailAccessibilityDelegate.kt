/*
 * Installs an accessibility delegate on a thumbnail view. Each time node info is built, the view
 * is reported as checkable, takes the thumbnail's current checked flag, and gets a description of
 * a video or image label plus the name.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker

import android.view.View
import ru.pelraro.ui.utils.AccessibilityUtils

class ThumbnailAccessibilityDelegate {

    fun prepareThumbnailInfo(
        view: View,
        thumbnail: ThumbnailViewModel,
        textVideo: String,
        textImage: String
    ) {
        with(AccessibilityUtils) {
            setAccessibilityDelegateCompat(view, null, null, null, null, { host, info ->
                info ?: return@setAccessibilityDelegateCompat

                // A positive duration marks a video; zero or a negative duration counts as an
                // image.
                val prefix = if (thumbnail.duration > 0) {
                    textVideo
                } else {
                    textImage
                }

                info.setChecked(thumbnail.isChecked)
                info.setCheckable(true)

                info.contentDescription = "$prefix ${thumbnail.name ?: ""}"
            }, null, null)
        }
    }
}
