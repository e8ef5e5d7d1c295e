/*
 * Glide target that puts a loaded bitmap, or the cleared placeholder, into one image view of a
 * RemoteViews and pushes a partial update to the given widget ids. A failed update is passed to
 * assertionCallback as a diagnostic message instead of being thrown.
 */
package ru.pelraro.widgetCore.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PartiallyUpdatingAppWidgetTarget(
    private val context: Context,
    private val imageViewId: Int,
    private val remoteViews: RemoteViews,
    private val appWidgetIds: IntArray,
    private val assertionCallback: (message: String) -> Unit,
) : CustomTarget<android.graphics.Bitmap>() {

    override fun onResourceReady(
        resource: android.graphics.Bitmap,
        transition: Transition<in android.graphics.Bitmap>?
    ) {
        setBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // A null placeholder leaves the image view unchanged, but the partial update is still
        // sent.
        setBitmap(placeholder?.toBitmap())
    }

    private fun setBitmap(bitmap: android.graphics.Bitmap?) {
        bitmap?.let {
            remoteViews.setImageViewBitmap(imageViewId, it)
        }
        try {
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews)
        } catch (e: Exception) {
            // The message records whether a bitmap was given, its allocation size in bytes and the
            // stack trace.
            val message = "Is bitmap null: ${bitmap == null}, " + "Bitmap size: ${bitmap?.allocationByteCount}, " +
                    "Error stacktrace: ${e.stackTrace.contentToString()}"
            assertionCallback(message)
        }
    }
}
