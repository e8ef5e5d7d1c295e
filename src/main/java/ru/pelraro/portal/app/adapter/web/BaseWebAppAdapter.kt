/*
 * Shows a BaseWebAuthFragment that loads the url property under this adapter's appId. It also
 * registers the given WebConfig in the locator for that appId, where other web code can look it
 * up. Subclasses supply the page by overriding url.
 */
package ru.pelraro.portal.app.adapter.web

import android.content.Context
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.portal.app.adapter.web.ui.BaseWebAuthFragment

abstract class BaseWebAppAdapter(
    private val webConfig: WebConfig = WebConfig()
) : TabAppAdapter {
    override fun getFragment(): Fragment {
        return BaseWebAuthFragment.createFragment(url, appId)
    }

    /***
     * @return url to load in BaseWebAuthFragment
     * @see BaseWebAuthFragment
     */
    open val url: String get() = ""

    /**
     * Subclasses that override this must call super, or the WebConfig is never registered for
     * their appId.
     */
    @CallSuper
    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {
        Portal
            .getLocator(appId)
            .registerFeature(WebConfig::class.java, webConfig)
    }
}
