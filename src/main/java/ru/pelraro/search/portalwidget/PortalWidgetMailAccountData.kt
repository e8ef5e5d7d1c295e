package ru.pelraro.search.portalwidget

/**
 * A mail account as the widget shows it.
 */
data class PortalWidgetMailAccountData(
    val login: String,
    val fullName: String?,
    val avatarUrl: String?,
    val unreadCount: Int,
    val isRemoved: Boolean
)
