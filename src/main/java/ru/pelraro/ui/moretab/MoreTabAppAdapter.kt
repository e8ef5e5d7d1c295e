/*
 * Plugs the more tab into the portal host. It supplies the tab fragment, id, icon resource and
 * weight, and registers its web config under the tab's app id. Routing updates reach the observer
 * only between onAttached and onDetached, so these calls must come in pairs to avoid a double
 * registration or a leftover observer.
 */
package ru.pelraro.ui.moretab

import android.content.Context
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.WebRoutingObserverWrapper
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.config.WebConfig

class MoreTabAppAdapter : TabAppAdapter {
    private lateinit var adapterId: String
    private lateinit var webConfig: WebConfig
    private var order: Int = 0
    private lateinit var routingObserver: WebRoutingObserverWrapper

    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {
        // The locator is looked up by appId, so adapterId and webConfig must both be initialized
        // before this runs.
        Portal.getLocator(appId).register(WebConfig::class.java, webConfig)
    }

    // The host of this tree has no attach/detach hook on the adapter; the pair stays for a caller.
    fun onAttached() {
        Portal.getRoutingRegistry(appId).addObserver(routingObserver)
    }

    fun onDetached() {
        Portal.getRoutingRegistry(appId).removeObserver(routingObserver)
    }

    override fun getFragment(): Fragment {
        return MoreTabFragment()
    }

    override val appId: String
        get() = adapterId

    override val tabIndex: Int
        get() = R.drawable.ic_for_chooser_more
    override val tabWeight: Int
        get() = order

}
