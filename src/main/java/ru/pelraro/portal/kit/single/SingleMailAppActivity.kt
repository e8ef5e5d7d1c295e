package ru.pelraro.portal.kit.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.R
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver
import ru.pelraro.ui.fragments.view.toolbar.theme.PortalToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

/**
 * Shows one portal app on its own, outside the portal's tabs, with the portal's toolbar look. The app's fragment fills the screen;
 * an app the portal does not hold closes the screen at once.
 */
@AndroidEntryPoint
class SingleMailAppActivity : Hilt_SingleMailAppActivity(), ToolbarConfigurationResolver {

    // the portal's toolbar look, which the apps' fragments (the address book's) ask their screen for
    private val portalToolbarConfiguration: ThemeToolbarConfiguration by lazy { PortalToolbarConfiguration(this) }

    override fun getToolbarConfiguration(): ThemeToolbarConfiguration = portalToolbarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent.getStringExtra(EXTRA_APP_ID)
        val adapter = appId?.let { PortalKit.appsRepository.getAdapters()[it] }
        if (adapter == null) {
            finish()
            return
        }
        setContentView(FrameLayout(this).apply { id = R.id.portal_content })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.portal_content, adapter.getFragment(), appId)
                .commit()
        }
    }

    companion object {
        const val EXTRA_APP_ID = "single_app_id"
        const val EXTRA_PARAMS = "single_app_params"

        @JvmStatic
        fun createIntent(context: Context, appId: String): Intent = newIntent(context, appId, null)

        /**
         * The params, when given, travel with the intent for the app to read.
         */
        @JvmStatic
        fun newIntent(context: Context, appId: String, params: Parcelable?): Intent =
            Intent(context, SingleMailAppActivity::class.java)
                .putExtra(EXTRA_APP_ID, appId)
                .apply { params?.let { putExtra(EXTRA_PARAMS, it) } }
    }
}
