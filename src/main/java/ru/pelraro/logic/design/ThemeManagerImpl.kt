/*
 * Resolves which theme each account should show for a screen place and delivers it to a listener
 * as a ThemeBean. applyAccountTheme turns the account's theme name and the user theme config into
 * a ThemeHolder, which is kept in themeMap per login. loadInternal reads that holder for the
 * current login and then takes one of three paths: it delivers the default theme, builds a
 * solid-color theme, or starts an image download through LoadImageCommand. activeTheme,
 * currentTheme and isThemeLoading are shared between the load path and the download callbacks.
 * Config changes only affect later resolutions after setUserThemeData has stored them.
 */
package ru.pelraro.logic.design

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.webkit.URLUtil

import com.facebook.network.connectionclass.ConnectionQuality

import java.lang.ref.WeakReference
import java.util.HashMap

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cache.ResourceMemcacheImpl
import ru.pelraro.data.cmd.image.LoadImageCommand
import ru.pelraro.imageloader.ImageParameters
import ru.pelraro.logic.content.DataManager
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.kit.theme.CustomTheme
import ru.pelraro.portal.kit.theme.ThemeBean
import ru.pelraro.ui.theme.DefaultThemeProvider
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.signal_indicator.SignalActionController
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "ThemeManager")
class ThemeManagerImpl(
    configurationRepository: ConfigurationRepository,
    private val context: Context,
    private val dataManager: DataManager,
    defaultThemeProvider: DefaultThemeProvider
) : ThemeManager {

    /**
     * Computed once from the resources at construction; applyAccountTheme matches it against four
     * size names.
     */
    private val screenSizeType: String = createScreenSizeType2(context.resources)
    private val defaultTheme = defaultThemeProvider.getCurrentTheme()
    private var userThemeData: Configuration.UserThemeData = configurationRepository.configuration.userThemeData
    /**
     * Keyed by login, so each account keeps only the holder from its most recent applyAccountTheme
     * call, whatever the place.
     */
    private val themeMap: HashMap<String, ThemeHolder> = HashMap()
    /**
     * Blocks new loads while an image download is in flight; it is cleared in both download
     * callbacks.
     */
    private var isThemeLoading = false
    private var currentTheme: ThemeBean? = null
    /**
     * Name of the theme last delivered, compared in loadInternal to skip unforced reloads.
     */
    private var activeTheme = DEFAULT
    private var imageParameters: ImageParameters? = null


    private fun handleMissingImageTag(login:String, theme:String):ThemeHolder? {
        val result = {
            log.d("No image tag for account $login with theme: $theme")
            themeMap.put(login, DefaultThemeHolder)
        }()
        return result
    }

    /**
     * Builds the image command for uri and runs it through SignalActionController under
     * ConnectionQuality.GOOD. The result observer runs on the main thread and updates the shared
     * theme state before notifying the listener.
     */
    private fun executeLoadImageCommand(theme: String, uri: String, listener: ThemeLoaderListener) {
        val paramsBuilder: LoadImageCommand.Params.Builder = LoadImageCommand.Params.Builder(uri)
        val lastSyncToken = dataManager.lastSyncToken
        val params: LoadImageCommand.Params = paramsBuilder.withFallbackUrl(lastSyncToken ?: "").build(context)
        val command: LoadImageCommand = LoadImageCommand(context, params)

        val onImageLoadedObserver = object : SuccessObserver<LoadImageCommand.Result>() {
            // A null drawable falls back to the default theme, so the listener is called in either
            // branch.
            override fun onDone(result: LoadImageCommand.Result?) {
                val drawable = result?.drawable
                if (drawable != null) {
                    log.d("set theme Background")
                    activeTheme = theme
                    imageParameters = ru.pelraro.imageloader.ImageParameters(uri)
                    currentTheme = CustomTheme(drawable)
                    currentTheme?.let(listener::onThemeLoaded)
                } else {
                    log.d("Background null, show default theme")
                    activeTheme = DEFAULT
                    currentTheme = defaultTheme
                    listener.onThemeLoaded(defaultTheme)
                }
                isThemeLoading = false
            }

            // Cancellation still notifies the listener with the default theme and unblocks later
            // loads.
            override fun onCancelled() {
                log.d("loading background cancelled")
                activeTheme = DEFAULT
                listener.onThemeLoaded(defaultTheme)
                isThemeLoading = false
            }
        }

        SignalActionController.Builder<Void>(context)
                .putCallable(ConnectionQuality.GOOD) {
                    val arbiter: RequestArbiter = Locator.locate(context, RequestArbiter::class.java)
                    // Set inside the callable, so the flag is raised only once the command is
                    // actually started.
                    isThemeLoading = true
                    val future = command.execute(arbiter)
                    future.observe(Schedulers.mainThread(), onImageLoadedObserver)
                    null
                }
                .build()
                .execute()
    }

    /**
     * Returns the color int for strings Color.parseColor accepts, such as "#FF0000", and null for
     * null, empty or unparsable input.
     */
    private fun parseHexColor(color:String?) : Int? {
        return try {
            if(color ==null || color.isEmpty()) {
                log.d("hex color is null or empty")
                return null
            }
            return Color.parseColor(color)
        }catch (e:IllegalArgumentException) {
            log.d("bad hex color: $color")
            null
        }
    }

    /**
     * Recomputes every profile's holder for the Background place, then reports true only if some
     * holder's theme is not DEFAULT; an empty map reports false.
     */
    private fun sendThemeAnalytics() {
        val profiles = dataManager.listProfiles()
        for (profile in profiles) {
            val login = profile.login
            applyAccountTheme(login, profile.theme, Background)
        }
        val collection = themeMap.values
        // Если коллекция тем пустая, то темы у аккаунтом нет соответственно. Присылаем аналитику.
        val themeEnabled = when {
            collection.isEmpty() -> false
            collection.any { it.theme != DEFAULT } -> true
            else -> false
        }

        MailAppDependencies.analytics(context).sendThemeEnabled(themeEnabled)
    }

    /**
     * Shared by requestTheme (force false) and refreshTheme (force true).
     */
    private fun loadInternal(place: Place, callback: WeakReference<ThemeLoaderListener>, force: Boolean) {
        log.d("Request for new Theme")
        if (isThemeLoading) {
            log.d("Theme loading")
            return
        }
        val currentLogin = dataManager.currentLogin
        // An account with no matching profile or no theme counts as DEFAULT.
        val newTheme: String = dataManager.listProfiles().find { it.login == currentLogin }?.theme ?: DEFAULT
        // Unforced requests stop here without calling the listener when the profile's theme is
        // already active.
        if (activeTheme == newTheme && !force) {
            log.d("theme are equals: force - {$force} and activeTheme - $newTheme")
            return
        }
        val listener: ThemeLoaderListener? = callback.get()
        // If the listener has already been garbage collected, there is nothing to deliver to, so
        // no work is done.
        listener ?: return
        currentLogin?.let { lastSyncToken ->
            log.d("Check active theme for account")
            // Re-resolves the holder first, so config or dark mode changes since the last call are
            // picked up.
            applyAccountTheme(lastSyncToken, newTheme, place)
            themeMap[lastSyncToken]?.let {
                // Second check, against the resolved holder. For example, profile theme "x" with
                // themes disabled resolves to DefaultThemeHolder, so with activeTheme DEFAULT an
                // unforced request returns here.
                when {
                    activeTheme != it.theme && !force ->
                        log.d("Theme found: ${it.theme}")
                    activeTheme == it.theme && !force -> {
                        log.d("theme are equals with no force state, return")
                        return
                    }
                }
                when (it) {
                    is DefaultThemeHolder -> {
                        log.d("theme for acc: $lastSyncToken - default")
                        setDefaultTheme(listener)
                    }
                    is CustomThemeHolder -> {
                        log.d("theme for acc: $lastSyncToken - ${it.theme}")
                        // The download is asynchronous; activeTheme and currentTheme change only
                        // in the observer callbacks.
                        executeLoadImageCommand(it.theme, it.uri, listener)
                    }
                    is CustomThemeColorHolder -> {
                        log.d("theme for acc with color: $lastSyncToken - ${it.theme}")
                        // Solid-color themes need no download and are delivered synchronously.
                        activeTheme = it.theme
                        currentTheme = CustomTheme(ColorDrawable(it.color))
                        currentTheme?.let(listener::onThemeLoaded)
                    }
                }

            } ?: logThemeNotFound(lastSyncToken, listener)
        } ?: fallbackToDefaultTheme(listener)
    }

    private fun logThemeNotFound(login: String, listener: ThemeLoaderListener) {
        log.d("theme for acc: $login - not found")
        setDefaultTheme(listener)
    }

    private fun fallbackToDefaultTheme(listener: ThemeLoaderListener) {
        log.d("empty active login")
        setDefaultTheme(listener)
    }

    private fun setDefaultTheme(listener: ThemeLoaderListener) {
        activeTheme = DEFAULT
        currentTheme = defaultTheme
        listener.onThemeLoaded(defaultTheme)
    }

    fun setUserThemeData(data: Configuration.UserThemeData) {
        userThemeData = data
        // Analytics waits for dataManager initialization because it reads the profile list.
        dataManager.runAfterInit { sendThemeAnalytics() }
    }

    /**
     * Stores one holder for login in themeMap on every path. It falls back to DefaultThemeHolder
     * when themes are disabled, the device is a tablet, theme is null, the theme name is unknown,
     * or no usable image exists.
     */
    private fun applyAccountTheme(login: String, theme: String?, place: Place) {
        if (userThemeData.isEnabled && !SystemUtils.isTablet(context) && theme != null) {
            val findedTheme = userThemeData.themes?.find { it.name == theme }
            if (findedTheme == null) {
                log.d("Didnt find theme for account $login with theme: $theme")
                themeMap.put(login, DefaultThemeHolder)
                return
            }
            // Whether the dark or light image set is used follows the dark mode active in context
            // at call time.
            val themes = if (DarkThemeUtils.isContextDarkThemeActive(context)) findedTheme.darkImages else findedTheme.lightImages
            // The image is chosen by place tag; for example, Background looks for the tag
            // "background".
            val propThemeImage = themes?.find { it.tag == place.location }
            if (propThemeImage != null) {
                val imageUri:String?
                when (screenSizeType) {
                    "xlarge" -> imageUri = propThemeImage.xlarge
                    "large" -> imageUri = propThemeImage.large
                    "normal" -> imageUri = propThemeImage.normal
                    "small" -> imageUri = propThemeImage.small
                     else -> imageUri = null
                }
                when{
                    // The size-specific value is treated as a URL first. A value like "#336699"
                    // fails URL validation and is then tried as a color.
                    imageUri != null && imageUri.isNotEmpty() && URLUtil.isValidUrl(imageUri) -> {
                        log.d("Put custom theme: $theme")
                        themeMap[login] = CustomThemeHolder(theme, imageUri)
                    }
                    parseHexColor(imageUri) != null -> {
                        log.d("Put custom theme: $theme")
                        themeMap[login] = CustomThemeColorHolder(theme, Color.parseColor(imageUri))
                    }
                    else -> {
                        log.d("No Image for this density - $screenSizeType or config corrupted with empty image uri ($imageUri), show default theme")
                        themeMap[login] = DefaultThemeHolder
                    }
                }
            } else {
                handleMissingImageTag(login, theme)
            }
        } else {
            log.d("UserThemes are disabled for account: $login since Theme: $theme and themes in config is ${userThemeData.isEnabled}")
            themeMap[login] = DefaultThemeHolder
        }
    }

    private fun createScreenSizeType2(resources: Resources): String {
        return ResourceMemcacheImpl.getScreenSizeName(resources.configuration)
    }


    override fun refreshTheme(place: Place, callback: WeakReference<ThemeLoaderListener>) {
        loadInternal(place, callback, true)
    }

    override fun requestTheme(place: Place, callback: WeakReference<ThemeLoaderListener>) {
        loadInternal(place, callback, false)
    }

    override fun getCurrentTheme(): ThemeBean? {
        return currentTheme
    }

    /**
     * True whenever currentTheme differs from the default provider's theme.
     */
    override fun hasCustomTheme(): Boolean {
        return currentTheme != defaultTheme
    }

    /**
     * Logins not yet resolved by applyAccountTheme report DEFAULT.
     */
    override fun getThemeForAccount(login: String): String {
        return themeMap[login]?.theme ?: DEFAULT
    }

    companion object {

        private val log: Log = Log.getLog(ThemeManagerImpl::class.java)
    }
}
