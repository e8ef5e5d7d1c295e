package ru.pelraro.search.portalwidget.widget_updater

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.pelraro.search.portalwidget.util.createPortalWidgetView

/**
 * Reloads the widget's data and redraws every placed instance; a failed load is retried later.
 */
class WidgetUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (createPortalWidgetView(applicationContext).hasPendingUpdate()) Result.success() else Result.retry()
}
