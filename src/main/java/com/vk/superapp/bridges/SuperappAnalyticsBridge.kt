/*
 * Defines the analytics contract that the super app reports through. It covers setup and parameter
 * updates, tracker id lookup, login and registration, generic and mini app events, and exception
 * logging. It also covers menu, dialog, VkRun and notification popup tracking. The core tracking
 * calls are abstract, while the menu, dialog, VkRun and popup trackers default to empty bodies, so
 * an implementation may ignore them. Nested enums and data classes give fixed values for event
 * arguments.
 */
package com.vk.superapp.bridges

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.core.Single

public interface SuperappAnalyticsBridge {

    /**
     * These are the Bundle keys. withId builds a Bundle that holds only the id under USER_ID and
     * leaves out the name and store keys.
     */
    public object Params {
        public const val USER_ID: String = "USER_ID"
        public const val USER_NAME: String = "USER_NAME"
        public const val STORE_NAME: String = "STORE_NAME"

        public fun withId(id: UserId): Bundle {
            return Bundle().apply {
                // The UserId goes in as a Parcelable, so readers must fetch it with getParcelable
                // under the same key.
                putParcelable(USER_ID, id)
            }
        }
    }

    public fun isInitialized(): Boolean

    public fun initialize(app: Application)

    public fun updateParams(newParams: Bundle)

    public fun getTrackerId(context: Context): Single<String>

    public fun trackLogin(userId: UserId)

    public fun trackRegistration(userId: UserId)

    public fun trackEvent(name: String)

    public fun trackEvent(name: String, params: MutableMap<String, String>)

    public fun logException(throwable: Throwable)

    public fun trackExceptionOrFail(throwable: Throwable)

    public fun trackMenuOpen() {}

    public fun trackMenuClose(cause: ActionMenuCloseCause?) {}

    /**
     * appId is a Long here, but trackNewMenuOpen and trackNewMenuClose take an Int, so callers of
     * those two may need to convert it.
     */
    public fun trackMenuClick(isGame: Boolean, appId: Long, click: ActionMenuClick) {}

    public fun trackNewMenuOpen(isGame: Boolean, appId: Int) {}

    public fun trackNewMenuClose(isGame: Boolean, appId: Int, cause: ActionMenuCloseCause?) {}

    public fun trackNewMenuClick(isGame: Boolean, appId: Long, actionMenuClick: ActionMenuClick) {}

    public fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String)

    public fun trackMiniAppClose(appId: Long, userId: UserId)

    /**
     * customUserId defaults to null here but has no default in trackMiniAppLogin, so login callers
     * must pass it, even when it is null.
     */
    public fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String? = null)

    public fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?)

    /**
     * customUserId has a default yet sits before the required eventName, so a caller that omits it
     * must pass eventName and the later arguments by name.
     */
    public fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String? = null,
        eventName: String,
        eventParams: Map<String, String>? = null
    )

    public fun trackDialogActionClick(appId: Long, click: DialogActionClick) {}

    public fun trackVkRunSyncEvent(event: VkRunSyncEvent) {}

    public fun trackVkRunPermissions(vkRunPermissionItems: List<VkRunPermissionItem>) {}

    public fun trackNotificationsPopup(isEnabled: Boolean, action: ActionGamesNotificationsPopup) {}

    public data class VkRunPermissionItem(val permission: VkRunPermission, val isGranted: Boolean) {
        public enum class VkRunPermission {
            LOCATION,
            GOOGLE_FIT,
            ACTIVITY_RECOGNITION,
        }
    }

    public data class VkRunSyncEvent(
        val time: Int,
        val amountOfDays: Int
    )
    public enum class DialogActionClick {
        RECOMMENDATION_MODAL_RECOMMEND,
        RECOMMENDATION_MODAL_CANCEL
    }
    public enum class ActionGamesNotificationsPopup {
        SHOWED,
        CLOSED_BY_SWIPE,
        CLOSED_BY_TIMEOUT,
        SETTINGS_OPENED,
    }

    public enum class ActionMenuClick {
        ADD_TO_FAVORITES,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
        ENABLE_BADGES,
        DISABLE_BADGES,
        SHOW_DEBUG_MENU,
        HIDE_DEBUG_MENU,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS
    }

    public enum class ActionMenuCloseCause {
        SHARE,
        REMOVE_FROM_FAVORITES,
        COPY,
        ADD_TO_HOME_SCREEN,
        ALL_APPS,
        ABOUT_SCREEN,
        REPORT,
        CLEAR_CACHE,
        DELETE,
        ADD_TO_RECOMMENDATIONS,
        REMOVE_FROM_RECOMMENDATIONS,
    }
}
