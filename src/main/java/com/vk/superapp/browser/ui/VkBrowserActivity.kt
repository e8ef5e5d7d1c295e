package com.vk.superapp.browser.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData

/**
 * Hosts one browser screen: a fragment named in the intent with its arguments, or a
 * [VkBrowserFragment] for an app or an address. Back is first offered to the browser.
 */
open class VkBrowserActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = createFragment() ?: run {
                finish()
                return
            }
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commit()
        }
    }

    private fun createFragment(): Fragment? {
        val extras = intent.extras ?: return null
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = extras.getSerializable(KEY_FRAGMENT_CLASS) as? Class<out Fragment>
        if (fragmentClass != null) {
            return fragmentClass.newInstance().apply { arguments = extras.getBundle(KEY_FRAGMENT_ARGS) }
        }
        val url = extras.getString(KEY_URL).orEmpty()
        val app = extras.getParcelable<WebApiApplication>(KEY_APP)
        return when {
            app != null -> VkBrowserFragment.newInstance(app, url)
            url.isNotEmpty() -> VkBrowserFragment.newInstance(url, extras.getLong(KEY_APP_ID, -1L))
            else -> null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val browser = supportFragmentManager.findFragmentById(CONTAINER_ID) as? VkBrowserFragment
        if (browser == null || !browser.onBackPressed()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** The page asked to close the browser (after sign-in, sign-out or on its own). */
    open fun onClose(closeData: VkUiCloseData) {
        finish()
    }

    companion object {
        private const val CONTAINER_ID = 0x7f0b0fff
        private const val KEY_FRAGMENT_CLASS = "fragment_class"
        private const val KEY_FRAGMENT_ARGS = "fragment_args"
        private const val KEY_URL = "key_url"
        private const val KEY_APP = "app"
        private const val KEY_APP_ID = "key_application_id"

        @JvmStatic
        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, args: Bundle?): Intent =
            Intent(context, VkBrowserActivity::class.java)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                .putExtra(KEY_FRAGMENT_ARGS, args)

        @JvmStatic
        fun start(context: Context, fragmentClass: Class<out Fragment>, args: Bundle?) {
            context.startActivity(createIntent(context, fragmentClass, args).withTaskFlag(context))
        }

        @JvmStatic
        fun getIntentWithApp(context: Context, app: WebApiApplication, url: String?): Intent =
            Intent(context, VkBrowserActivity::class.java)
                .putExtra(KEY_APP, app)
                .putExtra(KEY_URL, url)

        @JvmStatic
        fun startWithVkUi(context: Context, url: String, appId: Long = -1L) {
            val intent = Intent(context, VkBrowserActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_APP_ID, appId)
            context.startActivity(intent.withTaskFlag(context))
        }

        private fun Intent.withTaskFlag(context: Context): Intent =
            if (context is android.app.Activity) this else addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
