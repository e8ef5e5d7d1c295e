package com.vk.auth

import android.content.Context

/** Opens the host app's debug screen from the auth screens (debug builds only). */
interface AuthDebugRouter {
    fun go(context: Context)
}
