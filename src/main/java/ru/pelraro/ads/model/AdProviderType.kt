/*
 * Maps a provider type name to the binder that shows a folder banner for it. fromName turns a type
 * string into a constant, falling back to UNKNOWN. getBinder, called on that constant, pulls
 * shared services from AdEntryPoint for the given context and builds the matching
 * AbstractBannerBinder. Several constants share one binder class and differ only in logger tag,
 * holder type argument or ad size. GOOGLE_DFP and UNKNOWN have no branch, so getBinder throws for
 * them.
 */
package ru.pelraro.ads.model

import ru.pelraro.ads.ui.folder.google.small.GoogleNativeBannerHolder
import ru.pelraro.ads.ui.folder.google.video.GoogleVideoBannerHolder
import ru.pelraro.ads.ui.folder.google.multi.GoogleMultiformatHolder
import ru.pelraro.ads.ui.folder.rb.big.RbExpandableBannerHolder
import ru.pelraro.ads.ui.folder.rb.RbAdChoicesHolderWrapper
import android.content.Context
import com.google.android.gms.ads.AdSize
import java.util.Locale
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.GoogleAdLoaderStrategy
import ru.pelraro.ads.ImagePreLoader
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.di.AdEntryPoint
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.facebook.FacebookBannerBinder
import ru.pelraro.ads.ui.folder.google.GoogleBannerBinder
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.ads.ui.folder.google.web.GoogleWebBannerBinder
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerBinderFactory
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetWebBannerBinder
import ru.pelraro.ads.ui.folder.rb.MissingInfoProviderFactory
import ru.pelraro.ads.ui.folder.rb.RbBannerBinder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxBannerBinder
import ru.pelraro.ads.ui.folder.rb.parallax.ParallaxSettingsProvider
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

/**
 * Incoming strings are matched against these names after uppercasing, so renaming a constant
 * changes which strings fromName accepts.
 */
enum class AdProviderType {

    /**
     * Gets the same binder setup as RB_SERVER, apart from passing itself to
     * MissingInfoProviderFactory.
     */
    STUB,
    RB_SERVER,
    RB_SERVER_PARALLAX,
    RB_SERVER_BIG,
    RB_SERVER_BIG_IMAGE,
    RB_SERVER_WIDE_IMAGE,
    RB_SERVER_EXPANDABLE,
    RB_SERVER_MULTIFORMAT,

    FACEBOOK,

    GOOGLE,
    GOOGLE_X_50,
    GOOGLE_X_250,
    GOOGLE_X_NATIVE,

    GOOGLE_VIDEO,
    GOOGLE_MULTIFORMAT,

    GOOGLE_DFP,

    MY_TARGET,
    MY_TARGET_MULTIFORMAT,
    MY_TARGET_VIDEO,
    MY_TARGET_CAROUSEL,
    MY_TARGET_WEB,

    UNKNOWN;

    /**
     * Ad size for the three GOOGLE_X_* web banners. For example, GOOGLE_X_NATIVE yields a
     * full-width size 112 high, while GOOGLE_X_50 falls to the else branch and gets AdSize.BANNER.
     * No other constant reaches this getter in getBinder.
     */
    private val adSize: AdSize
        get() = when (this) {
            GOOGLE_X_250 -> AdSize.MEDIUM_RECTANGLE
            GOOGLE_X_NATIVE -> AdSize(AdSize.FULL_WIDTH, 112)
            else -> AdSize.BANNER
        }

    companion object {
        /**
         * Uppercases with Locale.ROOT so the result does not depend on the device locale; for
         * example, "google_x_50" becomes GOOGLE_X_50 even under a Turkish locale. Any string that
         * is not a constant's name makes valueOf throw, and UNKNOWN is returned instead.
         */
        fun fromName(type: String): AdProviderType {
            return try {
                valueOf(type.uppercase(Locale.ROOT))
            } catch (ignored: Exception) {
                UNKNOWN
            }
        }
    }

    /**
     * Builds a new binder on each call. configuration is read only by the MY_TARGET group, and
     * parallaxSettingsProvider only by RB_SERVER_PARALLAX. Throws IllegalStateException for
     * GOOGLE_DFP and UNKNOWN, and for FACEBOOK when no Facebook view factory is available.
     */
    fun getBinder(
        context: Context,
        banner: FolderBanner,
        configuration: AdConfiguration,
        onAdLoadCompleteListener: OnAdLoadCompleteListener,
        onBannerVisibleListener: OnBannerVisibleListener,
        parallaxSettingsProvider: ParallaxSettingsProvider
    ): AbstractBannerBinder<*> {
        // Every service is fetched before the when, so each call resolves all of them from
        // AdEntryPoint even when the chosen branch uses only a few.
        val analytics: AdAnalytics = AdEntryPoint.getAdAnalytics(context)
        val logger: Logger = AdEntryPoint.getLogger(context)
        val imageLoader: ImageLoader = AdEntryPoint.getImageLoader(context)
        val imageDownloader: ImageDownloader = AdEntryPoint.getImageDownloader(context)
        val imagePreLoader: ImagePreLoader = AdEntryPoint.getImagePreLoader(context)
        val strategy: GoogleAdLoaderStrategy = AdEntryPoint.getGoogleAdLoaderStrategy(context)
        val googleSettingsProvider: GoogleSettingsProvider = AdEntryPoint.getGoogleSettingsProvider(context)
        // The only nullable service, and only the FACEBOOK branch depends on it.
        val facebookViewFactory: FacebookViewFactory? = AdEntryPoint.getFacebookViewFactory(context)

        return when (this) {
            // Constructors take the two listeners in different positions: the Rb, Google web and
            // MyTarget web binders take onBannerVisibleListener first, while the Facebook and
            // GoogleBannerBinder constructors take onAdLoadCompleteListener first, so check the
            // order when adding a branch.
            RB_SERVER -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("Rb"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            RB_SERVER_PARALLAX -> ParallaxBannerBinder(
                context,
                banner,
                analytics,
                logger.createLogger("Parallax"),
                onBannerVisibleListener,
                imageLoader,
                imagePreLoader,
                parallaxSettingsProvider
            )
            // RB_SERVER_BIG and RB_SERVER_BIG_IMAGE build identical binders that both log under
            // the RbBig tag; they differ only in the constant handed to
            // MissingInfoProviderFactory.
            RB_SERVER_BIG -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("RbBig"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            RB_SERVER_BIG_IMAGE -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("RbBig"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            RB_SERVER_WIDE_IMAGE -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("RbWide"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            // The only Rb branch whose holder type argument is RbExpandableBannerHolder instead of
            // RbAdChoicesHolderWrapper.
            RB_SERVER_EXPANDABLE -> RbBannerBinder<RbExpandableBannerHolder>(
                context,
                banner,
                analytics,
                logger.createLogger("RbExpandable"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            RB_SERVER_MULTIFORMAT -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("RbMulti"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            // When AdEntryPoint returns no FacebookViewFactory, error() throws
            // IllegalStateException, so FACEBOOK works only where a factory is provided.
            FACEBOOK -> facebookViewFactory?.let {
                FacebookBannerBinder(
                    context,
                    banner,
                    onAdLoadCompleteListener,
                    onBannerVisibleListener,
                    analytics,
                    logger.createLogger("Fb"),
                    it
                )
            } ?: error("Unable to create binder without view factory")
            // The three GoogleBannerBinder branches pass the same shared strategy and settings
            // provider and differ only in holder type argument and logger tag.
            GOOGLE_MULTIFORMAT -> GoogleBannerBinder<GoogleMultiformatHolder>(
                context,
                banner,
                onAdLoadCompleteListener,
                onBannerVisibleListener,
                analytics,
                logger.createLogger("Fb"),
                imageDownloader,
                imageLoader,
                googleSettingsProvider,
                strategy
            )
            GOOGLE_VIDEO -> GoogleBannerBinder<GoogleVideoBannerHolder>(
                context,
                banner,
                onAdLoadCompleteListener,
                onBannerVisibleListener,
                analytics,
                logger.createLogger("Google"),
                imageDownloader,
                imageLoader,
                googleSettingsProvider,
                strategy
            )
            GOOGLE -> GoogleBannerBinder<GoogleNativeBannerHolder>(
                context,
                banner,
                onAdLoadCompleteListener,
                onBannerVisibleListener,
                analytics,
                logger.createLogger("Google"),
                imageDownloader,
                imageLoader,
                googleSettingsProvider,
                strategy
            )
            // All three share GoogleWebBannerBinder; the size comes from adSize, evaluated on this
            // constant.
            GOOGLE_X_50,
            GOOGLE_X_250,
            GOOGLE_X_NATIVE -> GoogleWebBannerBinder(
                context,
                banner,
                analytics,
                logger.createLogger("Google"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                adSize
            )
            // A new MyTargetBannerBinderFactory is created on each call with the banner cache and
            // saved banner queue from AdEntryPoint, and createBinder receives this constant to
            // choose among the four types.
            MY_TARGET,
            MY_TARGET_MULTIFORMAT,
            MY_TARGET_VIDEO,
            MY_TARGET_CAROUSEL -> MyTargetBannerBinderFactory(
                imageLoader,
                imageDownloader,
                analytics,
                AdEntryPoint.getMyTargetBannerCache(context),
                AdEntryPoint.getSavedBannerQueue(context),
                logger.createLogger("Mt")
            ).createBinder(this, context, banner, onAdLoadCompleteListener, onBannerVisibleListener, configuration)
            MY_TARGET_WEB -> MyTargetWebBannerBinder(
                context,
                banner,
                analytics,
                logger.createLogger("Mt"),
                onBannerVisibleListener,
                onAdLoadCompleteListener
            )
            STUB -> RbBannerBinder<RbAdChoicesHolderWrapper<*>>(
                context,
                banner,
                analytics,
                logger.createLogger("Rb"),
                onBannerVisibleListener,
                onAdLoadCompleteListener,
                imageDownloader,
                imageLoader,
                MissingInfoProviderFactory.createProvider(this)
            )
            else -> error("$this unsupported folder banner provider type")
        }
    }
}
