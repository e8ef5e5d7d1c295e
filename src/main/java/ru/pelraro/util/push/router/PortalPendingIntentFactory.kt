package ru.pelraro.util.push.router

import android.content.Context
import ru.pelraro.portal.kit.routing.PendingIntentFactory

/**
 * The app's pending intent factory handed to the portal kit.
 */
class PortalPendingIntentFactory(private val context: Context) : PendingIntentFactory
