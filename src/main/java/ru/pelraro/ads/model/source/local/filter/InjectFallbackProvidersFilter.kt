/*
 * Rewrites each folder banner's provider list. Providers built from the saved queue go before
 * every stub, or are appended once at the end if there is no stub. A multiformat copy follows each
 * carousel or video provider. Non-folder banners, and folder banners whose list length would not
 * change, are returned as they are.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.entity.AdProviderEntity
import java.util.Locale

/**
 * Добавляет в баннеры папок провайдеры из очереди сохранённых баннеров и мультиформат
 * после карусели и видео
 */
class InjectFallbackProvidersFilter(private val savedBannerQueue: SavedBannerQueue) : AdConfigFilter {

    companion object {
        private val fallbackTypes = setOf(
            AdProviderType.MY_TARGET_CAROUSEL,
            AdProviderType.MY_TARGET_VIDEO,
        )
    }

    /**
     * Builds new entities on each call from the queue's sorted types, each marked as sourced from
     * the banner queue.
     */
    private fun createQueueProviders(): List<AdProviderEntity> =
        savedBannerQueue.sortedTypes.map {
            AdProviderEntity.create(it).apply {
                sourceType = AdProviderEntity.SourceType.BANNER_QUEUE
            }
        }.toList()

    private fun injectFallbacks(origProviders: List<AdProviderEntity>): List<AdProviderEntity> {
        val result = mutableListOf<AdProviderEntity>()
        origProviders.forEach { provider ->
            // вставляем провайдеры из очереди перед стабом
            if (isStub(provider)) {
                result.addAll(createQueueProviders())
            }

            // добавляем сам по себе
            result.add(provider)

            // если требуется, добавляем мультиформат после него
            if (fallbackTypes.contains(provider.type)) {
                val multiformat = provider.withType(AdProviderType.MY_TARGET_MULTIFORMAT)
                result.add(multiformat)
            }
        }

        // добавляем в конец, если не было стабов
        if (origProviders.none { isStub(it) }) {
            result.addAll(createQueueProviders())
        }

        return result
    }

    /**
     * The length check decides whether to copy; injectFallbacks then runs a second time to build
     * the list, creating the queue providers again.
     */
    override fun apply(config: AdConfig): AdConfig {
        return config.copy(
            banners = config.banners.map { baseBanner ->
                when (baseBanner) {
                    is FolderBanner ->
                        baseBanner
                            .takeUnless { injectFallbacks(baseBanner.providers).size == baseBanner.providers.size }
                            ?.copy(providers = injectFallbacks(baseBanner.providers))
                            ?: baseBanner
                    else -> baseBanner
                }
            }
        )
    }

    /**
     * A provider is a stub by its type or by a placement id equal to stub in any case.
     */
    private fun isStub(entity: AdProviderEntity) =
        entity.type == AdProviderType.STUB || entity.placementId.lowercase(Locale.ROOT) == "stub"
}
