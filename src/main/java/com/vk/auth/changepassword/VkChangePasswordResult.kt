package com.vk.auth.changepassword

/** How a password change ended. */
sealed class VkChangePasswordResult {
    object Success : VkChangePasswordResult()

    sealed class Error : VkChangePasswordResult() {
        object Cancelled : Error()
        object NotAuthorized : Error()
        class Unknown(val throwable: Throwable? = null) : Error()
    }
}
