/*
 * Configures the search module through a builder, then hands out its interactor and search
 * fragments. Builder setters only record options, except setLogger, which installs the logger
 * globally right away. build packs every option into an AppModule, stores it in a companion field
 * and returns a new Metasearch. Every Metasearch instance reads that one shared module, so a later
 * build also replaces the module that earlier instances see. Code that reads interactor must run
 * after build, or the non-null assertion throws.
 */
package ru.pelraro.search.metasearch

import android.annotation.SuppressLint
import android.app.Application
import java.util.EnumSet
import ru.pelraro.search.common.analytics.AnalyticsCallback
import ru.pelraro.search.common.log.Log
import ru.pelraro.search.common.log.Logger
import ru.pelraro.search.common.navigation.OpenUrlHandler
import ru.pelraro.search.metasearch.data.auth.MetasearchAuthProvider
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.interactor.MetasearchInteractor
import ru.pelraro.search.metasearch.data.provider.SearchCacheProvider
import ru.pelraro.search.metasearch.data.provider.SearchQidProvider
import ru.pelraro.search.metasearch.di.AppModule
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.mailfilters.AdvancedMailFiltersCallback
import ru.pelraro.search.metasearch.ui.search.ContactsCallsCallback
import ru.pelraro.search.metasearch.ui.search.MetaSearchFragment
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * The AppModule held statically in the companion is given only the application context, not an
 * Activity.
 */
@SuppressLint("StaticFieldLeak")
class Metasearch private constructor() {

    /**
     * Resolved on every access rather than cached, so it follows the latest build; it throws
     * NullPointerException if build has not run.
     */
    val interactor: MetasearchInteractor get() = appModule.metasearchInteractor

    /**
     * Does not touch the shared module itself, so unlike interactor it can be called before build.
     */
    fun createFragment(
        capabilities: Set<Capability>,
        openedFrom: OpenedFrom,
    ): MetaSearchFragment {
        return MetaSearchFragment.newInstance(capabilities = capabilities, openedFrom = openedFrom)
    }

    /**
     * Collects optional settings; each setter returns this same Builder for chaining, and options
     * that are never set reach AppModule as null.
     */
    class Builder {
        private var mailViewHolderFactoryProvider: MailViewHolderFactoryProvider? = null
        private var searchCacheProvider: SearchCacheProvider? = null
        private var searchQidProvider: SearchQidProvider? = null
        private var openUrlHandler: OpenUrlHandler? = null
        private var onEventHandler: ((String, String, String) -> Unit)? = null
        private var onBooleanEventHandler: ((String, String, Boolean) -> Unit)? = null
        private var advancedMailFiltersCallback: AdvancedMailFiltersCallback? = null
        private var onMailLetterClickHandler: ((SearchResultUi.MailLetter) -> Unit)? = null
        private var contactsCallsCallback: ContactsCallsCallback? = null
        /**
         * Both flags start false; setDebug can clear isDebug again, but enableMailSearch can only
         * turn mailSearchEnabled on.
         */
        private var isDebug: Boolean = false
        private var mailSearchEnabled: Boolean = false
        /**
         * Grows in call order, and adding the same callback twice keeps both entries.
         */
        private val analyticsCallbacks = ArrayList<AnalyticsCallback>()
        private var orderBy: String = ""

        fun build(
            application: Application,
            authProvider: MetasearchAuthProvider,
        ): Metasearch {
            // Overwrites the module from any earlier build. Options not set on this Builder fall
            // back to their defaults here; they do not carry over from a previous build.
            _appModule = AppModule(
                androidContext = application.applicationContext,
                metasearchAuthProvider = authProvider,
                mailViewHolderFactoryProvider = mailViewHolderFactoryProvider,
                searchCacheProvider = searchCacheProvider,
                searchQidProvider = searchQidProvider,
                openUrlHandler = openUrlHandler,
                openContactHandler = onEventHandler,
                openCloudFileHandler = onBooleanEventHandler,
                advancedMailFiltersCallback = advancedMailFiltersCallback,
                openMailLetterHandler = onMailLetterClickHandler,
                contactsCallsCallback = contactsCallsCallback,
                isDebugMode = isDebug,
                isNetworkRequestsAnalyticsEnabled = mailSearchEnabled,
                analyticsCallbacks = analyticsCallbacks,
                orderBy = orderBy,
            )
            // A fresh wrapper on each build; it has no fields of its own, and all its calls go
            // through the companion module.
            return Metasearch()
        }

        fun addAnalyticsCallback(callback: AnalyticsCallback): Builder {
            analyticsCallbacks += callback
            return this
        }

        fun setLogger(logger: Logger): Builder {
            // Applied immediately and globally rather than at build, so it takes effect even if
            // build is never called.
            Log.setLogger(logger)
            return this
        }

        fun setOrderBy(orderBy: String): Builder {
            this.orderBy = orderBy
            return this
        }

        fun enableMailSearch(): Builder {
            mailSearchEnabled = true
            return this
        }

        fun setContactsCallsCallback(callback: ContactsCallsCallback): Builder {
            contactsCallsCallback = callback
            return this
        }

        fun setDebug(isDebug: Boolean): Builder {
            this.isDebug = isDebug
            return this
        }

        fun setAdvancedMailFiltersCallback(callback: AdvancedMailFiltersCallback): Builder {
            advancedMailFiltersCallback = callback
            return this
        }

        fun setMailViewHolderFactoryProvider(provider: MailViewHolderFactoryProvider): Builder {
            mailViewHolderFactoryProvider = provider
            return this
        }

        /**
         * The stored handler is passed to AppModule as openCloudFileHandler.
         */
        fun setBooleanEventHandler(handler: (String, String, Boolean) -> Unit): Builder {
            onBooleanEventHandler = handler
            return this
        }

        /**
         * The stored handler is passed to AppModule as openContactHandler.
         */
        fun setEventHandler(handler: (String, String, String) -> Unit): Builder {
            onEventHandler = handler
            return this
        }

        fun setOpenUrlHandler(handler: OpenUrlHandler): Builder {
            openUrlHandler = handler
            return this
        }

        fun setSearchCacheProvider(provider: SearchCacheProvider): Builder {
            searchCacheProvider = provider
            return this
        }

        fun setSearchQidProvider(provider: SearchQidProvider): Builder {
            searchQidProvider = provider
            return this
        }
    }

    companion object {
        /**
         * Written only by Builder.build, and null until the first build.
         */
        private var _appModule: AppModule? = null

        private val defaultCapabilities: Set<Capability> = EnumSet.of(
            Capability.MAIL_HISTORY,
            Capability.WEB_HISTORY,
            Capability.SUGGESTS,
            Capability.AUTO_COMPLETE_SUGGESTS,
            Capability.CONTACTS,
            Capability.SITES,
            Capability.SPELLCHECKER,
            Capability.CLOUD
        )

        /**
         * Reading this before the first build throws NullPointerException. After that it returns
         * whichever module the latest build stored.
         */
        internal val appModule: AppModule get() = _appModule!!
    }
}
