package com.vk.auth.credentials

/** The system's saved sign-in credentials: a saver for new ones and a loader of saved ones. */
interface VkCredentialsManager {
    /** Saves the login and password the user signed in with. */
    interface Saver

    /** Offers the saved logins to the sign-in screen. */
    interface Loader
}
