package ru.pelraro.util.push

import ru.pelraro.calleridentification.CallerIdentNotificationManager

/**
 * The app's caller identification notification manager.
 */
class CallerIdentNotificationManagerImpl : CallerIdentNotificationManager
