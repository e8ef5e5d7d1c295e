package ru.pelraro.portal.app.adapter.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of a portal push: its title, the link it opens, whether pressing it closes the
 * notification and whether the open-URL analytics request is sent for it.
 */
@Parcelize
data class PortalPushButton(
    val title: String,
    val url: String,
    val closesNotification: Boolean = true,
    val sendsOpenUrlAnalytics: Boolean = false
) : Parcelable
