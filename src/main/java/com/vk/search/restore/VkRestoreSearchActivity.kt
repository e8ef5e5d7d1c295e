/*
 * Hosts one delegated fragment inside a plain container view that subclasses can replace through
 * createContentView. onCreate applies the superapp theme, installs the view and stores its
 * container id. Only when that container holds no fragment yet (a first launch rather than a
 * restore) does it call openDelegatedFragment. If the intent has no "fragmentClass" extra, or
 * opening the fragment throws, the activity finishes.
 */
package com.vk.search.restore

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.vk.search.R
import com.vk.superapp.bridges.superappInternalUi
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.core.ui.VkDelegatingActivity
import com.vk.superapp.core.utils.WebLogger
import java.io.Serializable

open class VkRestoreSearchActivity : VkDelegatingActivity() {

    protected open fun createContentView(): ContentView {
        val view = FrameLayout(this).apply {
            id = R.id.vk_fragment_container
        }
        return ContentView(view, view.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is already in place when the base
        // class sets itself up.
        setTheme(superappInternalUi.getSakTheme(superappUi))
        super.onCreate(savedInstanceState)
        createContentView().also {
            setContentView(it.contentView)
            containerId = it.containerId
        }
        // A fragment restored from saved state already fills the container, so opening another one
        // would stack a duplicate on top of it.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            val fragmentClass: Serializable? =
                intent?.getSerializableExtra("fragmentClass")
            try {
                if (fragmentClass != null) {
                    openDelegatedFragment(containerId)
                } else {
                    finish()
                }
            } catch (e: Exception) {
                WebLogger.e(e)
                finish()
            }
        }
    }

    private var containerId = 0

    class ContentView(
        val contentView: View,
        val containerId: Int
    )
}
