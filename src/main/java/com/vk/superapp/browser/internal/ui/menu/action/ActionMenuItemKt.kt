/*
 * Fixed ids for the menu's other actions, numbered from 4, above the three ids that ActionMenuItem
 * reserves.
 */
@file:JvmName("ActionMenuItemKt")

package com.vk.superapp.browser.internal.ui.menu.action

internal const val COPY_ID = 4L
internal const val NOTIFICATIONS_ID = 5L
internal const val REPORT_ID = 6L
internal const val CLEAR_CACHE_ID = 7L
internal const val DELETE_ID = 8L
internal const val DEBUG_ID = 9L
internal const val PROFILE_ID = 10L
internal const val BADGES_ID = 11L
internal const val HOME_ID = 12L
