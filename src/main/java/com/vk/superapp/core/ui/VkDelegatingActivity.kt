package com.vk.superapp.core.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Activity that shows the fragment it is started for: the intent's "fragmentClass" extra names the
 * fragment, the intent's extras become its arguments.
 */
open class VkDelegatingActivity : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    protected fun openDelegatedFragment(containerId: Int) {
        val fragmentClass = intent.getSerializableExtra("fragmentClass") as Class<out Fragment>
        val fragment = fragmentClass.getDeclaredConstructor().newInstance()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }
}
