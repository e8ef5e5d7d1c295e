/*
 * Wraps two RemoteViews intent setters. When the PendingIntent is null, it reports this to
 * analytics (if analytics is set) and runs the caller's fallback instead of applying the intent.
 */
@file:JvmName("RemoteViewsExtensionsKt")

package ru.pelraro.search.portalwidget.util

import android.app.PendingIntent
import android.widget.RemoteViews
import androidx.annotation.IdRes
import ru.pelraro.search.portalwidget.PortalWidget

/**
 * Being inline lets onNullAction return from the calling function.
 */
inline fun RemoteViews.setOnClickPendingIntentSafely(
    @IdRes viewId: Int,
    pendingIntent: PendingIntent?,
    onNullAction: () -> Unit
) {

    if (pendingIntent == null) {
        PortalWidget.analytics?.onNullWidgetClickIntent()
        onNullAction()
    } else {
        setOnClickPendingIntent(viewId, pendingIntent)
    }
}

inline fun RemoteViews.setPendingIntentTemplateSafely(
    @IdRes viewId: Int,
    pendingIntent: PendingIntent?,
    onNullAction: () -> Unit
) {

    if (pendingIntent == null) {
        PortalWidget.analytics?.onNullWidgetIntentTemplate()
        onNullAction()
    } else {
        setPendingIntentTemplate(viewId, pendingIntent)
    }
}
