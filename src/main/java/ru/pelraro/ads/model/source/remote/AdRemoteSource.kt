/*
 * Builds the ad configuration by asking an AdConfigProvider for banner JSON through a callback and
 * turning it into an AdConfig. loadConfig picks the route: with no omicron scheme text it loads
 * the default way; otherwise it parses the scheme, derives BannersParams from it and has
 * OmicronParser combine the scheme with the returned JSON. Both routes suspend until the callback
 * resumes them, and they record problems as Reportable items in a shared set instead of throwing.
 * After each load, reportErrors hands every item to the analytics sender and an error logger and
 * then empties the set.
 */
package ru.pelraro.ads.model.source.remote

import com.squareup.moshi.Moshi
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.dto.AdConfigDto
import ru.pelraro.ads.model.dto.toAdConfig
import ru.pelraro.ads.model.dto.omicron.AdOmicronSchemeDto
import ru.pelraro.ads.model.dto.omicron.AdRbSchemeDto
import ru.pelraro.ads.model.dto.omicron.OmicronParser
import ru.pelraro.ads.model.error.AdError
import ru.pelraro.ads.model.error.ErrorLogger
import ru.pelraro.ads.model.error.NoBannersException
import ru.pelraro.ads.model.error.Reportable
import ru.pelraro.ads.model.error.WrongFormatException
import ru.pelraro.ads.utils.logMessage
import ru.pelraro.util.log.Logger

class AdRemoteSource(
    private val adConfigProvider: AdConfigProvider,
    private val moshi: Moshi,
    private val adAnalyticSender: AdAnalyticSender,
    private val omicronScheme: String,
    private val logger: Logger
) {

    /**
     * Parsed scheme cached across calls; it stays null after a failed or null parse, so the next
     * load parses again.
     */
    private var omicronSchemeDto: AdOmicronSchemeDto? = null

    private val errorLogger: ErrorLogger = ErrorLogger(logger)

    /**
     * Reports gathered during one load, held in a ConcurrentHashMap-backed set so callbacks can
     * add from the provider's thread; equal reports are kept once.
     */
    private val reportables = Collections.newSetFromMap(ConcurrentHashMap<Reportable, Boolean>())

    /**
     * Returns null when neither route produced a config; reports are flushed on both routes before
     * returning.
     */
    suspend fun loadConfig(excludeBanners: List<Long>): AdConfig? {
        val config = withContext(Dispatchers.Default) {
            when {
                omicronScheme.isEmpty() -> loadDefaultConfig(excludeBanners)
                else -> loadOmicronConfig(excludeBanners)
            }.also { reportErrors() }
        }
        return config
    }

    private suspend fun loadOmicronConfig(excludeBanners: List<Long>): AdConfig? {
        // Parse only once; an exception here falls back to the default route and caches nothing.
        if (omicronSchemeDto == null) {
            try {
                omicronSchemeDto = moshi.adapter(AdOmicronSchemeDto::class.java).fromJson(omicronScheme)
            } catch (e: Exception) {
                logger.d("omicron scheme parse failed, proceed with default loading")
                return loadDefaultConfig(excludeBanners)
            }
        }
        val omicronScheme = omicronSchemeDto
        // A null parse result or a scheme with no banners section also falls back to the default
        // route.
        if (omicronScheme?.banners == null) {
            return loadDefaultConfig(excludeBanners)
        }
        // stubsCount counts STUB providers but stops at 3, so five stubs across banners give 3;
        // bannerTypes keeps each distinct type once.
        var stubsCount = 0
        val bannerTypes = HashSet<AdProviderType>()
        if (omicronScheme.parallax != null) {
            bannerTypes.add(AdProviderType.RB_SERVER_PARALLAX)
        }
        omicronScheme.banners?.list.orEmpty().forEach { domainBanner ->
            domainBanner.providers.forEach { provider ->
                val type = AdProviderType.fromName(provider.type)
                bannerTypes.add(type)
                if (type == AdProviderType.STUB && stubsCount < 3) {
                    stubsCount++
                }
            }
        }

        // bannersStatsCount is the number of banner entries, not of providers.
        val bannersParams = AdConfigProvider.BannersParams(
            useHandleData = omicronScheme.useHandleData ?: false,
            bannerTypes = bannerTypes,
            stubsCount = stubsCount,
            bannersStatsCount = omicronScheme.banners?.list.orEmpty().size
        )
        // Waits until the provider invokes a callback; each branch resumes exactly once, since a
        // second resume would throw.
        return suspendCoroutine { continuation ->
            logger.d("config loading started omicron scheme ${bannersParams}")
            adAnalyticSender.sendJsonRequest()
            adConfigProvider.loadBanners(object : AdConfigProvider.OnAdLoadedCallback {
                override fun onJsonLoaded(json: String) {
                    var config: AdConfig? = null
                    // Failures become reports instead of being rethrown; NoBannersException and
                    // WrongFormatException are caught before Exception so they keep their own
                    // error kinds rather than InvalidJson.
                    try {
                        if (json.isEmpty()) {
                            reportables.add(AdError.EmptyJson)
                        } else {
                            logger.logMessage(json, true)
                            val adSchemeDto = moshi.adapter(AdRbSchemeDto::class.java).fromJson(json)
                            // A null result from Moshi is passed on to the parser as is.
                            val parseResult = OmicronParser.parseConfig(moshi, omicronScheme, adSchemeDto)
                            config = parseResult.result
                            reportables.addAll(parseResult.reports)
                        }
                    } catch (e: NoBannersException) {
                        reportables.add(AdError.NoBanners(e))
                    } catch (e: WrongFormatException) {
                        reportables.add(AdError.WrongFormat(e))
                    } catch (e: Exception) {
                        reportables.add(AdError.InvalidJson(e))
                    } finally {
                        // Runs on every outcome so the coroutine is always resumed, with null when
                        // the JSON was empty or could not be parsed.
                        logger.d("config loaded $config")
                        config?.let { adAnalyticSender.onConfigReceived(it) }
                        continuation.resume(config)
                    }
                }

                override fun onError() {
                    logger.d("omicron scheme rb loading failed")
                    // Without server JSON the scheme is still parsed against a null server scheme,
                    // so this path can still yield a config.
                    val parseResult = OmicronParser.parseConfig(moshi, omicronScheme, null)
                    val config = parseResult.result
                    reportables.addAll(parseResult.reports)
                    continuation.resume(config)
                }

            }, bannersParams, excludeBanners)
        }
    }

    private suspend fun loadDefaultConfig(excludeBanners: List<Long>): AdConfig? {
        return suspendCoroutine { continuation ->
            logger.d("config loading started default rb scheme")
            adAnalyticSender.sendJsonRequest()
            adConfigProvider.loadDefaultBanners(object : AdConfigProvider.OnAdLoadedCallback {
                override fun onJsonLoaded(json: String) {
                    var config: AdConfig? = null
                    try {
                        if (json.isEmpty()) {
                            reportables.add(AdError.EmptyJson)
                        } else {
                            logger.logMessage(json, true)
                            val adSchemeDto = moshi.adapter(AdConfigDto::class.java).fromJson(json)
                            // Moshi returning null leaves config null with no report added.
                            val parseResult = adSchemeDto?.toAdConfig()
                            parseResult?.let {
                                config = it.result
                                reportables.addAll(it.reports)
                            }
                        }
                    } catch (e: NoBannersException) {
                        reportables.add(AdError.NoBanners(e))
                    } catch (e: WrongFormatException) {
                        reportables.add(AdError.WrongFormat(e))
                    } catch (e: Exception) {
                        reportables.add(AdError.InvalidJson(e))
                    } finally {
                        logger.d("config loaded $config")
                        config?.let { adAnalyticSender.onConfigReceived(it) }
                        continuation.resume(config)
                    }
                }

                override fun onError() {
                    logger.d("provider loading error")
                    // A provider failure is reported the same way as an empty response.
                    reportables.add(AdError.EmptyJson)
                    continuation.resume(null)
                }
            }, excludeBanners)
        }
    }

    private fun reportErrors() {
        // Each report visits the analytics sender first, then the error logger, as setOf keeps
        // insertion order; clearing afterwards lets the next load start empty.
        val visitors = setOf(adAnalyticSender, errorLogger)
        visitors.forEach { visitor ->
            reportables.forEach { it.accept(visitor) }
        }
        reportables.clear()
    }

    companion object
}
