/*
 * Loads carousel card images in stages. preloadCardCards first gives every card without a bitmap
 * the placeholder, then fetches the first initialPreloadSize images and reports completion.
 * onCardsVisible later extends loading to preloadInterval cards past the first entry of the
 * visible array. Each finished fetch stores the bitmap on the card and asks the adapter to redraw
 * that item. The two entry points share loadedUpToIndex and lastVisibleCardNumber, so preloadCards
 * is expected to run first, and images fetched from the network are reported to analytics with
 * their duration.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.my.target.nativeads.banners.NativePromoCard

import ru.pelraro.ads.R
import ru.pelraro.ads.utils.LoadAdsTimeFormatter
import ru.pelraro.imageloader.CacheStrategy
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderCacheParams
import ru.pelraro.util.log.Logger

internal class CardsImagesLoader(
    private val cards: List<NativePromoCard>,
    private val initialPreloadSize: Int,
    private val preloadInterval: Int,
    private val imageLoader: ImageLoader,
    private val context: Context,
    private val adapterProvider: () -> RecyclerView.Adapter<RecyclerView.ViewHolder>?,
    private val logger: Logger,
    private val analytics: CarouselAnalyticsDelegate
) {
    /**
     * Highest card index requested so far, starting at -1 so that the first follow-up range begins
     * at 0.
     */
    private var loadedUpToIndex = -1
    /**
     * Stays -1 until onCardsVisible accepts a position, and then filters out repeated or earlier
     * positions and decides isLoadedInTime.
     */
    private var lastVisibleCardNumber = -1
    /**
     * Decoded on first use; loadImages treats a card whose bitmap equals this placeholder as still
     * needing its real image.
     */
    private val placeholderBitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.card_placeholder)
    }

    /**
     * doOnCompleted runs once every card in the range has finished, failed or been skipped. It
     * also runs when the range is empty.
     */
    private fun loadImages(cardsIndices: IntRange, doOnCompleted: () -> Unit) {
        // Counts outstanding cards; a skip, success or failure each decrements it, and
        // doOnCompleted fires at zero, which can happen after this method returns.
        var remaining = cardsIndices.last - cardsIndices.first + 1
        if (cardsIndices.isEmpty()) {
            doOnCompleted()
        }

        cards.slice(cardsIndices).forEachIndexed { index, card ->
            val cardIndex = index + cardsIndices.first
            // A url is taken only when the card has no bitmap or only the placeholder; a card with
            // a real bitmap or with no image yields null and counts as done without a request.
            val imageUrl = card.image
                ?.takeUnless { it.bitmap != null && it.bitmap != placeholderBitmap }
                ?.url
            logger.d("Load image for card $cardIndex; url=$imageUrl")
            if (imageUrl == null) {
                remaining--
                if (remaining == 0) {
                    doOnCompleted()
                }
                return@forEachIndexed
            }
            // Each request carries two listeners: the RequestListener updates the card and the
            // counter, and the SuccessRequestListener reports where the data came from.
            imageLoader.loadWithParams(
                imageUrl,
                ImageLoaderCacheParams(CacheStrategy.NONE),
                object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        logger.i("Image loaded for card $cardIndex")
                        card.image?.run {
                            useCache(false)
                            bitmap = resource
                        }
                        // If adapterProvider returns null, the bitmap is still stored on the card
                        // but no redraw is requested.
                        adapterProvider()?.notifyItemChanged(cardIndex)
                        remaining--
                        if (remaining == 0) {
                            doOnCompleted()
                        }
                        // Returning false lets Glide go on to deliver the result to the target as
                        // usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        logger.e("Card image load failed for $cardIndex", e)
                        // A failed card still counts down, so one bad image cannot hold back
                        // doOnCompleted.
                        remaining--
                        if (remaining == 0) {
                            doOnCompleted()
                        }
                        return false
                    }
                },
                createLoadListener(cardIndex)
            )
        }
        // For an empty range such as 0..-1, maxOf keeps the previous value.
        loadedUpToIndex = maxOf(loadedUpToIndex, cardsIndices.last)
    }

    private fun createLoadListener(cardIndex: Int): ImageLoader.SuccessRequestListener {
        // The start time is captured when the listener is built, just before its request is
        // issued.
        val requestStartTime = System.currentTimeMillis()
        return ImageLoader.SuccessRequestListener { source ->
            onImageSourceReported(requestStartTime, cardIndex, source)
        }
    }

    private fun onImageSourceReported(
        requestStartTime: Long,
        cardIndex: Int,
        source: ImageLoader.ImageDataSource
    ) {
        when (source) {
            ImageLoader.ImageDataSource.REMOTE -> {
                val cardLoadTime = System.currentTimeMillis() - requestStartTime
                // True when the card lies beyond the last accepted visible position. With
                // lastVisibleCardNumber 2, card 4 counts as in time and card 1 does not. Only
                // REMOTE sources are reported.
                val isLoadedInTime = lastVisibleCardNumber < cardIndex
                analytics.logCardLoaded(
                    cardIndex,
                    LoadAdsTimeFormatter.describeSpeed(cardLoadTime),
                    isLoadedInTime
                )
            }
            else -> return
        }
    }

    fun preloadCards(doOnCompleted: () -> Unit) {
        cards.forEach { card ->
            card.image
                ?.takeIf { it.bitmap == null }
                ?.let { it.bitmap = placeholderBitmap }
        }
        if (initialPreloadSize <= 0) {
            doOnCompleted()
            return
        }
        // With 10 cards and initialPreloadSize 3 this gives 0..2, and with 2 cards 0..1. With no
        // cards it gives 0..-1, which completes at once.
        val initialCardsCount = (initialPreloadSize - 1).coerceAtMost(cards.size - 1)
        val initiallyLoadedRange = 0..initialCardsCount
        loadImages(initiallyLoadedRange, doOnCompleted)
    }

    fun onCardsVisible(visibleCardNumbers: IntArray) {
        val lastCard = visibleCardNumbers.firstOrNull()
        // Nothing happens when no card is visible, when every card has already been requested, or
        // when the position is not past the last accepted one.
        if (visibleCardNumbers.isEmpty() || loadedUpToIndex >= cards.lastIndex || lastCard == null || lastCard <= lastVisibleCardNumber) {
            return
        }
        // With lastCard 2, preloadInterval 3, loadedUpToIndex 2 and 10 cards, this loads 3..5. If
        // earlier loads already reach that far, the range is empty and nothing is fetched.
        val newLoadedCardsCount = (lastCard + preloadInterval).coerceAtMost(cards.lastIndex)
        loadImages(loadedUpToIndex + 1..newLoadedCardsCount, {})
        lastVisibleCardNumber = lastCard
    }
}
