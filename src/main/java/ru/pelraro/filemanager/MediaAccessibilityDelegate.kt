/*
 * Sets up accessibility data for a media thumbnail. It passes an onInitializeAccessibilityNodeInfo
 * callback to AccessibilityUtils' setAccessibilityDelegateCompat. That callback marks the node
 * checkable with the given checked state, picks the video label when the thumbnail has playback
 * data and the image label otherwise, and appends the file's base name.
 */
package ru.pelraro.filemanager

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ru.pelraro.filemanager.thumbsource.Thumbnail
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.utils.FileUtils

class MediaAccessibilityDelegate {

    fun prepareThumbnailInfo(view: View, thumbnail: Thumbnail, isChecked: Boolean, textVideo: String, textImage : String) {
        with(AccessibilityUtils) { view.setAccessibilityDelegateCompat(
                onInitializeAccessibilityNodeInfo = { _: View, nodeInfo: AccessibilityNodeInfoCompat ->
                    nodeInfo.let {
                        val base= if (thumbnail.playbackData==null) textImage else textVideo
                        it.isChecked=isChecked
                        it.isCheckable = true
                        // If the source or its path is null, the description is just the label
                        // followed by a trailing space.
                        it.contentDescription="$base ${thumbnail.source?.path?.let { path -> FileUtils.getBaseName(path) } ?: ""}"

                    }
                }) }
    }
}
