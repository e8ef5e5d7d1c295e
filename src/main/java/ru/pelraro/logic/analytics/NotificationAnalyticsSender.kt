package ru.pelraro.logic.analytics

import android.app.Activity
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler

/**
 * Each time the app comes to the foreground the notification settings report is sent if due.
 */
class NotificationAnalyticsSender : StackedActivityLifecycleHandler.AppVisibilityListener {

    override fun onForeground(activity: Activity) {
        CommonDataManager.getInstance(activity).sendNotificationAnalytics()
    }

    override fun onBackground(activity: Activity) {
    }
}
