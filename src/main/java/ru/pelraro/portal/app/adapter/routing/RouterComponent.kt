/*
 * One routing target: checks whether it handles a uri, opens it, or builds a PendingIntent for it.
 */
package ru.pelraro.portal.app.adapter.routing

import android.app.PendingIntent
import android.net.Uri

interface RouterComponent {

    fun matches(uri: Uri): Boolean
    fun open(uri: Uri)
    fun getPendingIntent(uri: Uri): PendingIntent?
}
