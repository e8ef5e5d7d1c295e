package com.vk.auth.credentials

import android.app.Activity
import android.content.Intent
import com.vk.superapp.api.dto.auth.VkAuthCredentials

/** The system's saved sign-in credentials: a saver for new ones and a loader of saved ones. */
interface VkCredentialsManager {
    /** Saves the login and password the user signed in with. */
    interface Saver {
        /**
         * Saves [credentials]; [onSuccessEvent] or [onErrorEvent] tells how it ended. A save the user must confirm
         * in an activity answers with [requestCode] instead.
         */
        fun saveCredentials(requestCode: Int, credentials: VkAuthCredentials, onSuccessEvent: () -> Unit, onErrorEvent: (Throwable) -> Unit)
    }

    /** The saver bound to [activity]. */
    fun createSaver(activity: Activity): Saver

    /** Offers the saved logins to the sign-in screen. */
    interface Loader {
        /**
         * Offers the saved logins: [onCredentials] gets the one the user picked, [onError] why none could
         * be offered. A picker shown as an activity answers with [requestCode] instead.
         */
        fun showCredentialsSelector(requestCode: Int, onCredentials: (VkAuthCredentials) -> Unit, onError: (Throwable) -> Unit)

        /** The login picked in the selector, from its activity result [data]; null when it holds none. */
        fun extractCredentialsFromActivityResult(data: Intent): VkAuthCredentials?
    }
}
