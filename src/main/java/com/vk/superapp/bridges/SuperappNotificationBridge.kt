/*
 * Declares how callers subscribe to wall-post and story events by integer event code, and how they
 * announce group changes. Unregistering takes only the action, so callers must keep the same
 * lambda reference they registered. The companion holds the event codes.
 */
package com.vk.superapp.bridges

import com.vk.superapp.bridges.dto.EventWallPost

public interface SuperappNotificationBridge {

    public fun registerNewsFeedNotification(event: Int, action: (Int, Int, EventWallPost) -> Unit)

    public fun unregisterNewsFeedNotification(action: (Int, Int, EventWallPost) -> Unit)

    public fun registerStoryNotification(event: Int, action: (Int, Int, String) -> Unit)

    public fun unregisterStoryNotification(action: (Int, Int, String) -> Unit)

    /**
     * notify that groups are updated
     */
    public fun notifyGroupsUpdated()

    public companion object {

        // This is the event code for a reposted wall post, to be passed as the event argument of
        // registerNewsFeedNotification.
        public const val WEB_EVENT_NEWSFEED_WALLPOST_REPOSTED: Int = 107

        /**
         * Info about a story sharing.
         */
        public const val WEB_EVENT_STORY_UPLOAD_SHARING_DONE: Int = 113
    }

}
