/*
 * Declares a single method that builds the shortcut Intent for a given WebApiApplication.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.content.Intent
import com.vk.superapp.api.dto.app.WebApiApplication

public interface SuperappShortcutBridge {
    public fun createShortcutIntent(context: Context, app: WebApiApplication): Intent
}
