package ru.pelraro.filemanager

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ru.pelraro.filemanager.thumbsource.Thumbnail
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.utils.FileUtils

class MediaAccessibilityDelegate {

    fun prepareThumbnailInfo(view: View, thumbnail: Thumbnail, isChecked: Boolean, textVideo: String, textImage : String) {
        AccessibilityUtils.setupNodeInfo(view, null, null,
                null, null,
                { _: View?, nodeInfo: AccessibilityNodeInfoCompat? ->
                    nodeInfo?.let {
                        // A thumbnail counts as video only when it has playback data, otherwise it
                        // is announced as an image.
                        val base= if (thumbnail.playbackData==null) textImage else textVideo
                        it.isChecked=isChecked
                        it.isCheckable = true
                        // A missing source path or file name leaves just the base text and a
                        // trailing space, never the word "null".
                        it.contentDescription="$base ${FileUtils.getFileName(thumbnail.source?.path) ?: ""}"

                    }
                }, null, null)
    }
}
