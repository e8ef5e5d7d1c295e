/*
 * Forwards each configuration change to a lambda and ignores low-memory events; set callback
 * before the first change.
 */
package androidx.recyclerview.widget.internal

import android.content.ComponentCallbacks
import android.content.res.Configuration

internal class RunOnEachConfigurationChanged: ComponentCallbacks {

    lateinit var callback: (Configuration) -> Unit

    override fun onConfigurationChanged(newConfig: Configuration) {
        callback(newConfig)
    }

    override fun onLowMemory() {}
}
