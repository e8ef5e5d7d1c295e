package com.vk.auth.main

/** Which product statistics of the sign-in the library sends. */
class StatEventConfig(val isEnabled: Boolean = true) {
    companion object {
        @JvmField
        val DEFAULT = StatEventConfig()
    }
}
