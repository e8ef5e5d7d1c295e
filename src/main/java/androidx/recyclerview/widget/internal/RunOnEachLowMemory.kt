/*
 * Forwards each low-memory event to a lambda and ignores configuration changes; set callback
 * first.
 */
package androidx.recyclerview.widget.internal

import android.content.ComponentCallbacks
import android.content.res.Configuration

internal class RunOnEachLowMemory: ComponentCallbacks {

    lateinit var callback: () -> Unit

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        callback()
    }
}
