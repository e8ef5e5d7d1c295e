/*
 * Declares the router contract that opens the access-check screen for a nullable satToken.
 */
package com.vk.auth.delegates.checkaccess

interface VkCheckAccessContract {

    interface Router {
        fun openCheckAccessScreen(satToken: String?)
    }
}
