package ru.pelraro.portal.kit

import android.net.Uri
import ru.pelraro.portal.app.adapter.di.Portal

/**
 * Opens the to-do mini app through the portal router, on the paths universal links map "todo" and
 * "todo/new" to.
 */
object TodoNavigator {

    fun openTodo() {
        Portal.getRouter().route(Uri.parse("portal://Todo"))
    }

    fun openNewTask() {
        Portal.getRouter().route(Uri.parse("portal://Todo/new"))
    }
}
