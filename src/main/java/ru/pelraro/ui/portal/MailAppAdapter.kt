/*
 * Routes deep-link URIs for the mail tab of a Portal host and registers the mail features that
 * host resolves later. The companion factory fills the two lateinit fields, and registerFeatures
 * and onHandleUri both depend on that through appId. onHandleUri builds a key from the URI's
 * authority and path. Fixed keys map to a MailFeature method that is run through
 * RoutingResult.OpenUI, the two MailApp keys return OpenAndExecute with the message, attach and
 * thread parameters, and any other key goes to the superclass.
 */
package ru.pelraro.ui.portal

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fly.app.mail.R
import java.util.Locale
import ru.pelraro.portal.app.adapter.HiddenAppLifecycleState
import ru.pelraro.portal.app.adapter.HostUiProvider
import ru.pelraro.portal.app.adapter.Priority
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.notifications.config.NotificationsConfiguration
import ru.pelraro.portal.app.adapter.routing.ActionIntent
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.routing.RoutingResult
import ru.pelraro.portal.app.adapter.web.config.WebConfig
import ru.pelraro.portal.features.MailFeature
import ru.pelraro.portal.kit.search.offline.MailOfflineSearchConfiguratorImpl
import ru.pelraro.search.offline.configurator.MailOfflineSearchConfigurator
import ru.pelraro.ui.fragments.mailbox.MailsFragment

/**
 * Class that describes a mail function in a Portal with an adapter model.
 */
class MailAppAdapter : TabAppAdapter {

    /**
     * create is the only code here that sets applicationContext and webConfig. An adapter built
     * with a bare MailAppAdapter() throws UninitializedPropertyAccessException as soon as appId or
     * registerFeatures touches those fields.
     */
    companion object {
        /** The mail app of the application, with the default web settings. */
        @JvmStatic
        fun create(context: Context) = MailAppAdapter().apply {
            // The application context is stored instead of the context passed in, so the adapter
            // never keeps an Activity or other short-lived context.
            applicationContext = context.applicationContext
            webConfig = WebConfig()
        }
    }

    private lateinit var webConfig: WebConfig
    private lateinit var applicationContext: Context

    /**
     * The id is read from resources on every access, so it needs applicationContext to be set
     * first.
     */
    override val appId: String
        get() = applicationContext.getString(R.string.mail_app_adapter_id)

    /**
     * Both mail features are registered through the supplied registrar with the given context.
     */
    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {
        featureRegistrar.registerFeature(MailFeature::class.java, MailFeatureImpl(context))
        featureRegistrar.registerFeature(
            MailOfflineSearchConfigurator::class.java,
            MailOfflineSearchConfiguratorImpl(context)
        )
        // WebConfig is registered in the locator for this adapter's appId rather than in
        // featureRegistrar. This step reads appId, so it depends on create() having run.
        val featureLocator = Portal.getLocator(appId)
        featureLocator.registerFeature(WebConfig::class.java, webConfig)
    }

    override val tabIndex: Int
        get() = R.drawable.ic_for_chooser_mailapp

    override val hiddenLifecycleState: HiddenAppLifecycleState
        get() = HiddenAppLifecycleState.STARTED

    /**
     * If the MailFeature cannot be resolved, all routing goes to the superclass, including the
     * MailApp keys.
     */
    override fun onHandleUri(uri: Uri, from: RoutedFrom) : RoutingResult {
        val mailFt = Portal.getFeatureProvider().getFeature(MailFeature::class.java)

        if (mailFt == null) {
            return super.onHandleUri(uri, from)
        }

        // This stays null for keys this method does not match, which sends them to the superclass
        // at the end.
        var toInvoke : (() -> Unit)? = null

        // The query is not part of the key. For example, an authority of "settings" and a path of
        // "/security/recovery" give "settings/security/recovery", and query parameters do not
        // change the match. The key is lowercased with the default locale.
        val transformedUri = (uri.authority + uri.path).lowercase(Locale.getDefault())

        // Each label is lowercased with Locale.ROOT, so a mixed-case label such as
        // "settings/customizeTabs" compares against the lowered key. Matching is exact, so
        // "settings/security" does not catch "settings/security/recovery" or any other deeper
        // path.
        when (transformedUri) {
            "videocalls".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openVideoCalls
            }
            "payments".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openPayments
            }
            "subscriptions".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openSubscriptions
            }
            "settings/app".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openAppSettings
            }
            "settings/notifications".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openNotifications
            }
            "settings/pin".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openPinSettings
            }
            "settings/mail".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openMailSettings
            }
            "settings/cloud".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openCloudSettings
            }
            "settings/info".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openAboutApp
            }
            "settings/customizeTabs".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openCustomizeTabs
            }
            "settings/appearance".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openAppearance
            }
            "settings/themes".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openThemePicker
            }
            "settings/personaldata".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openPersonalData
            }
            "settings/security".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openSecurity
            }
            "settings/security/recovery".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openRecovery
            }
            "settings/phone".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openPhoneSettings
            }
            "settings/avatar".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openAvatar
            }
            "settings/signing".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openSignature
            }
            "settings/metathreads".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openMetathreads
            }
            "settings/feedback".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openFeedback
            }
            "accounts/add".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::addAccount
            }
            "mail/compose".lowercase(Locale.ROOT) -> {
                toInvoke = mailFt::openCompose
            }
            "MailApp/openMessage".lowercase(Locale.ROOT) -> {
                // Query parameter names are case-sensitive even though the key is lowercased. A
                // missing parameter comes back as null and is passed to withParam as is.
                val messageId = uri.getQueryParameter("messageID")
                val attachId = uri.getQueryParameter("attachID")
                val threadId = uri.getQueryParameter("threadID")
                // This branch returns right away with OpenAndExecute. mailFt is not used here, and
                // toInvoke stays unset.
                return RoutingResult.OpenAndExecute(ActionIntent
                    .create(appId, uri)
                    .withParam("messageID", messageId)
                    .withParam("attachID", attachId)
                    .withParam("threadID", threadId)
                )
            }
            "MailApp/openAttach".lowercase(Locale.ROOT) -> {
                // This branch has the same parameter handling and result shape as the openMessage
                // branch. Only the matched key differs.
                val messageId = uri.getQueryParameter("messageID")
                val attachId = uri.getQueryParameter("attachID")
                val threadId = uri.getQueryParameter("threadID")
                return RoutingResult.OpenAndExecute(ActionIntent
                    .create(appId, uri)
                    .withParam("messageID", messageId)
                    .withParam("attachID", attachId)
                    .withParam("threadID", threadId)
                )
            }
        }
        // The intent is built for every key that reaches this point, but only the OpenUI branch
        // uses it.
        val intent = ActionIntent.create(appId, uri)
        return if (toInvoke != null) {
            RoutingResult.OpenUI(intent, toInvoke)
        } else {
            super.onHandleUri(uri, from)
        }
    }

    /**
     * A new set is built on each call, so callers may change the returned set without affecting
     * later calls.
     */
    override fun getSupportedSchemes(): HashSet<String> {
        val set = hashSetOf(
            "videocalls",
            "payments",
            "settings",
            "subscriptions",
            "accounts",
            "mail"
        )
        return set
    }

    override val tabWeight: Int
        get() = R.string.mail_app_adapter_name

    fun getTabEnabled(): Boolean {
        return true
    }

    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }

    override fun onActivated() {
        super.onActivated()
    }

    override val iconResId: Int?
        get() = super.iconResId

    override val priority: Priority
        get() = super.priority

    override val notificationsConfiguration: NotificationsConfiguration
        get() = super.notificationsConfiguration

    override fun attachHostUi(hostUiProvider: HostUiProvider, fragmentManager: FragmentManager) {
        super.attachHostUi(hostUiProvider, fragmentManager)
    }

    /**
     * Every call returns a new MailsFragment, so the adapter keeps no fragment state of its own.
     */
    override fun getFragment(): Fragment {
        return MailsFragment()
    }

    override fun getCustomAppId(): String? {
        return super.getCustomAppId()
    }

    override fun release() {
        super.release()
    }
}
